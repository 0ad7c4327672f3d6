package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpSctFragment;

/**
 * Forwards clicks to HelpSctFragment.onKeyExchangeClick of the fragment given at construction,
 * with the clicked view.
 */
public final class HelpSctFragmentSecurityClickListener implements View.OnClickListener {
    public final HelpSctFragment fragment;

    public HelpSctFragmentSecurityClickListener(HelpSctFragment helpSctFragment) {
        this.fragment = helpSctFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onKeyExchangeClick(view);
    }
}
