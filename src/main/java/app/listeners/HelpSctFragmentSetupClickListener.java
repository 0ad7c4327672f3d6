package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpSctFragment;

/**
 * Forwards clicks to HelpSctFragment.onAesClick of the fragment given at construction, with
 * the clicked view.
 */
public final class HelpSctFragmentSetupClickListener implements View.OnClickListener {
    public final HelpSctFragment fragment;

    public HelpSctFragmentSetupClickListener(HelpSctFragment helpSctFragment) {
        this.fragment = helpSctFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onAesClick(view);
    }
}
