package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

/**
 * Forwards clicks to HelpFragment.onContactClick along with the fragment given at construction.
 */
public final class HelpFragmentContactClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HelpFragmentContactClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment.onContactClick(this.fragment, view);
    }
}
