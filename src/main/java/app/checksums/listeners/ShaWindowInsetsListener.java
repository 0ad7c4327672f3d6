/*
 * Hands window-inset dispatch to the static ShaFragment.applyBottomInset. The listener keeps no
 * state, so one instance can serve any view.
 */
package app.checksums.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public ShaWindowInsetsListener() {
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The framework passes the returned insets on, so what applyBottomInset returns is what
        // child views see.
        return ShaFragment.applyBottomInset(view, windowInsets);
    }
}
