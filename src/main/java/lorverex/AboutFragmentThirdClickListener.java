package lorverex;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

/**
 * Holds one AboutFragment; every click is passed with its view to onPrivacyPolicyClicked.
 */
public final class AboutFragmentThirdClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public AboutFragmentThirdClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment.onPrivacyPolicyClicked(this.fragment, view);
    }
}
