package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacNavigateBackClickListener implements View.OnClickListener {

    public final HmacFragment fragment;

    public HmacNavigateBackClickListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to HmacFragment.navigateBack, with the clicked view forwarded
        // unchanged.
        this.fragment.navigateBack(view);
    }
}
