package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpSctFragment;

/**
 * Forwards navigation clicks to the navigateUp of the HelpSctFragment instance captured at
 * construction.
 */
public final class HelpSctFragmentNavigationClickListener implements View.OnClickListener {
    public final HelpSctFragment fragment;

    public HelpSctFragmentNavigationClickListener(HelpSctFragment helpSctFragment) {
        this.fragment = helpSctFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateUp(view);
    }
}
