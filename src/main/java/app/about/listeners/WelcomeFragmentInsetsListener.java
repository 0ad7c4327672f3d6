/*
 * Routes every window-insets dispatch to WelcomeFragment.applyBottomInsetPadding and returns its
 * insets; it holds no fields, so one instance can be shared.
 */
package app.about.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.about.WelcomeFragment;

public final class WelcomeFragmentInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return WelcomeFragment.applyBottomInsetPadding(view, windowInsets);
    }
}
