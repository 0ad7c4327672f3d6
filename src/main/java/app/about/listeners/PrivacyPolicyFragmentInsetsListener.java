package app.about.listeners;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.about.PrivacyPolicyFragment;

/**
 * Keeps no fragment; the view and insets go to dispatchApplyBottomInsetPadding, whose result is returned.
 */
public final class PrivacyPolicyFragmentInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return PrivacyPolicyFragment.dispatchApplyBottomInsetPadding(view, insets);
    }
}
