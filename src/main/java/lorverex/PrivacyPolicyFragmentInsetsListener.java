package lorverex;

import T.G_2;
import T.t0_2;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.PrivacyPolicyFragment;

/**
 * Keeps no fragment; the view and insets go to onApplyInsets, whose result is returned.
 */
public final class PrivacyPolicyFragmentInsetsListener implements G_2 {
    @Override
    public final t0_2 a(View view, t0_2 insets) {
        return PrivacyPolicyFragment.onApplyInsets(view, insets);
    }
}
