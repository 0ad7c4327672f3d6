package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacOpenResultsClickListener implements View.OnClickListener {

    public final HmacFragment fragment;

    public HmacOpenResultsClickListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to HmacFragment.openResults, with the fragment captured at
        // construction.
        this.fragment.openResults(view);
    }
}
