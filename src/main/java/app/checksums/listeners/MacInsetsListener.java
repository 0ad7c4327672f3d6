/*
 * Stateless insets listener that returns the result of the static MacFragment.applyBottomInset, so
 * the view system gets back exactly the insets that method chooses.
 */
package app.checksums.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacInsetsListener implements View.OnApplyWindowInsetsListener {

    public MacInsetsListener() {
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return MacFragment.applyBottomInset(view, insets);
    }
}
