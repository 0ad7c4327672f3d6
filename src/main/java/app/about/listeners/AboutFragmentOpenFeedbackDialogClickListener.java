/*
 * Bridges a View click to AboutFragment's static dispatchOpenFeedbackDialog, letting a view's
 * click handler reach the fragment without an inner class.
 */
package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed, view included, to dispatchOpenFeedbackDialog.
 */
public final class AboutFragmentOpenFeedbackDialogClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; each click uses this same fragment.
     */
    public final AboutFragment fragment;

    public AboutFragmentOpenFeedbackDialogClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchOpenFeedbackDialog(this.fragment, view);
    }
}
