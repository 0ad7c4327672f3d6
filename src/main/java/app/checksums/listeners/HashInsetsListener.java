/*
 * Stateless insets listener that delegates to the static HashFragment.applyBottomInset and hands
 * whatever insets it returns back to the view system.
 */
package app.checksums.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashInsetsListener implements View.OnApplyWindowInsetsListener {

    public HashInsetsListener() {
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return HashFragment.applyBottomInset(view, insets);
    }
}
