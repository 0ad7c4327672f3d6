/*
 * Delegates window-inset handling to the static RsaFragment.applyBottomInset, holding no fragment
 * reference.
 */
package app.asymmetric.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

public final class RsaWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The insets it returns are this listener's result.
        return RsaFragment.applyBottomInset(view, windowInsets);
    }
}
