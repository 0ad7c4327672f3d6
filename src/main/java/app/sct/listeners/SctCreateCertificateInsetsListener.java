package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;

/**
 * Stateless; insets are handled by the static SctCreateCertificateFragment.applyWindowInsets and its
 * result returned.
 */
public final class SctCreateCertificateInsetsListener implements android.view.View.OnApplyWindowInsetsListener {


    @Override
    public final android.view.WindowInsets onApplyWindowInsets(android.view.View view, android.view.WindowInsets windowInsets) {
        return SctCreateCertificateFragment.applyWindowInsets(view, windowInsets);
    }
}
