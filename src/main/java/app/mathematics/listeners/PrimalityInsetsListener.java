/*
 * Passes a view's window insets to a static PrimalityTestFragment helper and returns its result;
 * it holds no fragment reference, so one instance can serve any view.
 */
package app.mathematics.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimalityTestFragment;

public final class PrimalityInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return PrimalityTestFragment.applyBottomInset(view, insets);
    }
}
