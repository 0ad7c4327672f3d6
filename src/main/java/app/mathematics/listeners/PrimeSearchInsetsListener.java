/*
 * Passes a view's window insets to a static PrimeSearchFragment helper and returns its result; it
 * holds no fragment reference, so one instance can serve any view.
 */
package app.mathematics.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimeSearchFragment;

public final class PrimeSearchInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return PrimeSearchFragment.applyBottomInsets(view, insets);
    }
}
