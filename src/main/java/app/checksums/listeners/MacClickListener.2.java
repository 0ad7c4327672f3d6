package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacClickListener implements View.OnClickListener {

    /**
     * Holds the fragment strongly for as long as the click listener stays attached to its view.
     */
    public final MacFragment fragment;

    public MacClickListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MacFragment.onMacClick(fragment, view);
    }
}
