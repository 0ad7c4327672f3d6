/*
 * Passes a view's window insets to a static GcdFragment helper and returns its result; holding no
 * state, one instance can serve any view.
 */
package app.mathematics.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.GcdFragment;

public final class GcdInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return GcdFragment.applyBottomInset(view, insets);
    }
}
