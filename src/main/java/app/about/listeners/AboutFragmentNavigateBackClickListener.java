/*
 * Bridges a View click to AboutFragment's static dispatchNavigateBack, so one instance bound to a
 * fragment can be set on any view.
 */
package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click, whatever the view, goes to dispatchNavigateBack.
 */
public final class AboutFragmentNavigateBackClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentNavigateBackClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed unchanged.
        AboutFragment.dispatchNavigateBack(this.fragment, view);
    }
}
