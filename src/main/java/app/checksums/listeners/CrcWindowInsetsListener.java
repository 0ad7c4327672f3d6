/*
 * Hands window-inset dispatch to the static CRCFragment.applyBottomInset. The listener keeps no
 * state, so one instance can serve any view.
 */
package app.checksums.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public CrcWindowInsetsListener() {
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The framework passes the returned insets on, so what applyBottomInset returns is what
        // child views see.
        return CRCFragment.applyBottomInset(view, windowInsets);
    }
}
