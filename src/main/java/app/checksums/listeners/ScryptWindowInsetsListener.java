/*
 * Hands window-inset dispatch to the static ScryptFragment.onApplyBottomInsets. The listener keeps
 * no state, so one instance can serve any view.
 */
package app.checksums.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptWindowInsetsListener implements
        View.OnApplyWindowInsetsListener {
    public ScryptWindowInsetsListener() {
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The framework passes the returned insets on, so what onApplyBottomInsets returns is what
        // child views see.
        return ScryptFragment.onApplyBottomInsets(view, windowInsets);
    }
}
