/*
 * Delegates inset handling to the static ElGamalFragment.applyBottomInset and keeps no fragment
 * reference.
 */
package app.asymmetric.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.ElGamalFragment;

public final class ElGamalWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Whatever insets it returns go back to the view system.
        return ElGamalFragment.applyBottomInset(view, windowInsets);
    }
}
