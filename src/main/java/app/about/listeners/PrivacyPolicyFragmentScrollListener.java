/*
 * Relays each scroll change of its registered view, offsets unchanged, to the held
 * PrivacyPolicyFragment's static dispatchUpdateFabVisibility.
 */
package app.about.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.PrivacyPolicyFragment;

public final class PrivacyPolicyFragmentScrollListener implements View.OnScrollChangeListener {
    /**
     * Set once at construction; every scroll event is reported against this fragment.
     */
    public final PrivacyPolicyFragment fragment;

    public PrivacyPolicyFragmentScrollListener(PrivacyPolicyFragment privacyPolicyFragment) {
        this.fragment = privacyPolicyFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        PrivacyPolicyFragment.dispatchUpdateFabVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
