package app.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

/**
 * Forwards clicks to HelpFragment.onFeedbackClick along with the fragment given at construction.
 */
public final class HelpFragmentFeedbackClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HelpFragmentFeedbackClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment.onFeedbackClick(this.fragment, view);
    }
}
