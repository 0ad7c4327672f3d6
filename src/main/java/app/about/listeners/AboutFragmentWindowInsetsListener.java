/*
 * Routes every window-insets dispatch to AboutFragment.applyBottomInsetPadding and returns its
 * insets; it holds no fields, so one instance can be shared.
 */
package app.about.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.about.AboutFragment;

public final class AboutFragmentWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return AboutFragment.applyBottomInsetPadding(view, windowInsets);
    }
}
