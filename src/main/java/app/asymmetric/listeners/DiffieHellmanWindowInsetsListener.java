/*
 * Delegates window-inset handling to the static DiffieHellmanFragment.applyBottomInsets, holding
 * no fragment instance.
 */
package app.asymmetric.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

public final class DiffieHellmanWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The returned insets become this listener's result to the view system.
        return DiffieHellmanFragment.applyBottomInsets(view, windowInsets);
    }
}
