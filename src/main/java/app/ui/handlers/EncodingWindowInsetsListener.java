/*
 * Delegates window-insets handling for a view to the static EncodingFragment.applyWindowInsets and
 * returns its result, so no fragment instance is held.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.others.EncodingFragment;

public final class EncodingWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return EncodingFragment.applyWindowInsets(view, insets);
    }
}
