package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

/**
 * Forwards clicks to the navigateToGlossary of the fragment given at construction.
 */
public final class HelpFragmentGlossaryClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HelpFragmentGlossaryClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateToGlossary(view);
    }
}
