package lorverex;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.PrivacyPolicyFragment;

public final class PrivacyPolicyFragmentScrollListener implements View.OnScrollChangeListener {
    public final PrivacyPolicyFragment fragment;

    public PrivacyPolicyFragmentScrollListener(PrivacyPolicyFragment privacyPolicyFragment) {
        this.fragment = privacyPolicyFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        PrivacyPolicyFragment.dispatchUpdateFabVisibility(this.fragment, view, i, i2, i3, i4);
    }
}
