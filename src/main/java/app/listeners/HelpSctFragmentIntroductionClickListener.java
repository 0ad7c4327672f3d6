package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpSctFragment;

/**
 * Forwards clicks to HelpSctFragment.onAuthClick of the fragment given at
 * construction, with the clicked view.
 */
public final class HelpSctFragmentIntroductionClickListener implements View.OnClickListener {
    public final HelpSctFragment fragment;

    public HelpSctFragmentIntroductionClickListener(HelpSctFragment helpSctFragment) {
        this.fragment = helpSctFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onAuthClick(view);
    }
}
