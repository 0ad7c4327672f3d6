package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.WelcomeFragment;

/**
 * Holds one WelcomeFragment; every click is passed with its view to dispatchMarkFirstStartDoneAndNavigate.
 */
public final class WelcomeFragmentClickListener implements View.OnClickListener {
    public final WelcomeFragment fragment;

    public WelcomeFragmentClickListener(WelcomeFragment welcomeFragment) {
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment.dispatchMarkFirstStartDoneAndNavigate(this.fragment, view);
    }
}
