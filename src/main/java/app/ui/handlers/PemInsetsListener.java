/*
 * Window-insets listener with no fields that delegates to the fragment's static applyBottomInsets.
 * It returns that result to the framework unchanged, so one instance can be shared.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.others.PemCertificateDecoderFragment;

public final class PemInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return PemCertificateDecoderFragment.applyBottomInsets(view, insets);
    }
}
