package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Stateless; insets are handled by the static SctCertificatesFragment.applyBottomInset and its
 * result returned.
 */
public final class SctCertificatesInsetsListener implements android.view.View.OnApplyWindowInsetsListener {


    @Override
    public final android.view.WindowInsets onApplyWindowInsets(android.view.View view, android.view.WindowInsets windowInsets) {
        return SctCertificatesFragment.applyBottomInset(view, windowInsets);
    }
}
