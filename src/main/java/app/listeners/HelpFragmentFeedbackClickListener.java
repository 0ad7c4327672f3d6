package app.listeners;

import android.view.View;

import app.share.InfoDialog;

import com.beltalia.michael.crypto.ui.views.help.HelpFragment;

/**
 * Opens the InfoDialog openFeedback action in the context of the fragment given at construction.
 * HelpFragment registers no view for it.
 */
public final class HelpFragmentFeedbackClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HelpFragmentFeedbackClickListener(HelpFragment helpFragment) {
        this.fragment = helpFragment;
    }

    @Override
    public final void onClick(View view) {
        new InfoDialog(this.fragment.requireContext()).openFeedback();
    }
}
