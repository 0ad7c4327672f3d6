package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.PrivacyPolicyFragment;

/**
 * Holds one PrivacyPolicyFragment; every click is passed, view included, to its dispatchNavigateBack.
 */
public final class PrivacyPolicyFragmentClickListener implements View.OnClickListener {
    public final PrivacyPolicyFragment fragment;

    public PrivacyPolicyFragmentClickListener(PrivacyPolicyFragment privacyPolicyFragment) {
        this.fragment = privacyPolicyFragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacyPolicyFragment.dispatchNavigateBack(this.fragment, view);
    }
}
