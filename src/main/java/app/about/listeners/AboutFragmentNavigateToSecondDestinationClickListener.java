/*
 * Bridges a View click to AboutFragment's static dispatchNavigateToSecondDestination, letting a
 * view's click handler reach the fragment without an inner class.
 */
package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed, view included, to dispatchNavigateToSecondDestination.
 */
public final class AboutFragmentNavigateToSecondDestinationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; each click uses this same fragment.
     */
    public final AboutFragment fragment;

    public AboutFragmentNavigateToSecondDestinationClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchNavigateToSecondDestination(this.fragment, view);
    }
}
