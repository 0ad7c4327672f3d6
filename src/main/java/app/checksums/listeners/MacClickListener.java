package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacClickListener implements View.OnClickListener {

    public final MacFragment fragment;

    public MacClickListener(MacFragment macFragment) {
        this.fragment = macFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to MacFragment.onCalculateClick, with the fragment captured at
        // construction.
        MacFragment.onCalculateClick(this.fragment, view);
    }
}
