/*
 * Passes a view's window insets to a static EulerFragment helper and returns that helper's result
 * to the view system; it holds no state, so one instance can serve any view.
 */
package app.mathematics.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.EulerFragment;

public final class EulerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return EulerFragment.applyBottomInset(view, insets);
    }
}
