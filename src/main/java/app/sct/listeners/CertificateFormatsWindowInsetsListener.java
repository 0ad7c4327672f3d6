/*
 * Hands inset handling of the view it is set on to the fragment's static applyBottomInsets and
 * returns the WindowInsets it gives back.
 */
package app.sct.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

/**
 * It holds no fields, so one instance can serve several views.
 */
public final class CertificateFormatsWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return SctCertificateFormatsFragment.applyBottomInsets(view, windowInsets);
    }
}
