package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Stateless; insets are handled by the static SctCertificateDetailsFragment.applyBottomInset
 * and its result returned to the view.
 */
public final class SctCertificateDetailsInsetsListener implements android.view.View.OnApplyWindowInsetsListener {


    @Override
    public final android.view.WindowInsets onApplyWindowInsets(android.view.View view, android.view.WindowInsets windowInsets) {
        return SctCertificateDetailsFragment.applyBottomInset(view, windowInsets);
    }
}
