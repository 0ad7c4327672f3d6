package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed with its view to dispatchOpenPrivacyPolicy.
 */
public final class AboutFragmentOpenPrivacyPolicyClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentOpenPrivacyPolicyClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.dispatchOpenPrivacyPolicy(this.fragment, view);
    }
}
