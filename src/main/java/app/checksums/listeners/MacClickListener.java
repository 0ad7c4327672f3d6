package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacClickListener implements View.OnClickListener {

    /**
     * Holds the fragment strongly for as long as the click listener stays attached to its view.
     */
    public final MacFragment fragment;

    public MacClickListener(MacFragment macFragment) {
        this.fragment = macFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to MacFragment.handleNavigationClick, with the fragment captured at
        // construction.
        MacFragment.handleNavigationClick(this.fragment, view);
    }
}
