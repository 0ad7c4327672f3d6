/*
 * Bridges a View click to AboutFragment's static dispatchNavigateToThirdDestination, letting a
 * view's click handler reach the fragment without an inner class.
 */
package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed, view included, to dispatchNavigateToThirdDestination.
 */
public final class AboutFragmentNavigateToThirdDestinationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; each click uses this same fragment.
     */
    public final AboutFragment fragment;

    public AboutFragmentNavigateToThirdDestinationClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchNavigateToThirdDestination(this.fragment, view);
    }
}
