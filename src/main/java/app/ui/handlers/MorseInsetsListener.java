/*
 * Window-insets listener with no fields that defers to the fragment's static applyBottomInsets. It
 * returns that result unchanged to the framework, so one instance can be reused.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.others.MorseCodeFragment;

public final class MorseInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return MorseCodeFragment.applyBottomInsets(view, insets);
    }
}
