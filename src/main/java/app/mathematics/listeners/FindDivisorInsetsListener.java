/*
 * Passes a view's window insets to a static FindDivisorFragment helper and returns its result; it
 * holds no fragment reference, so one instance can serve any view.
 */
package app.mathematics.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.FindDivisorFragment;

public final class FindDivisorInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return FindDivisorFragment.applyBottomInset(view, insets);
    }
}
