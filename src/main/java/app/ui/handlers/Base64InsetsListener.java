/*
 * Window-insets listener with no fields that defers to the fragment's static applyBottomInset. It
 * returns that result to the framework unchanged, so one instance can be reused.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.others.Base64EncodingFragment;

public final class Base64InsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return Base64EncodingFragment.applyBottomInset(view, insets);
    }
}
