package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacFillRandom16ClickListener implements View.OnClickListener {

    public final HmacFragment fragment;

    public HmacFillRandom16ClickListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to HmacFragment.fillRandom16, with the fragment captured at
        // construction.
        this.fragment.fillRandom16(view);
    }
}
