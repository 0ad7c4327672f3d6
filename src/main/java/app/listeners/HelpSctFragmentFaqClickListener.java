package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpSctFragment;

/**
 * Forwards clicks to HelpSctFragment.onSignatureClick of the fragment given at construction,
 * with the view.
 */
public final class HelpSctFragmentFaqClickListener implements View.OnClickListener {
    public final HelpSctFragment fragment;

    public HelpSctFragmentFaqClickListener(HelpSctFragment helpSctFragment) {
        this.fragment = helpSctFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onSignatureClick(view);
    }
}
