/*
 * Window-insets listener with no fields that delegates to the fragment's static applyBottomInset.
 * It returns that result to the framework unchanged, so a single instance can be reused.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

public final class RsaInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return RsaModulusConverterFragment.applyBottomInset(view, insets);
    }
}
