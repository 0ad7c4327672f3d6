/*
 * Delegates window-insets handling for a view to the static
 * QrCodeGeneratorFragment.applyWindowInsets and returns its result, so no fragment instance is
 * held.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.others.QrCodeGeneratorFragment;

public final class QrGeneratorWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return QrCodeGeneratorFragment.applyWindowInsets(view, insets);
    }
}
