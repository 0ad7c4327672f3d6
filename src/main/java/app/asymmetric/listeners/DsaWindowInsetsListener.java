/*
 * Hands window insets to the static DsaFragment.applyBottomInset, so no fragment reference is
 * kept.
 */
package app.asymmetric.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DsaFragment;

public final class DsaWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Its return value is the insets this listener reports back.
        return DsaFragment.applyBottomInset(view, windowInsets);
    }
}
