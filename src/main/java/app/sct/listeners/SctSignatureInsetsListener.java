package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Stateless; insets are handled by the static SctSignatureFragment.applyBottomInsets and its
 * result returned.
 */
public final class SctSignatureInsetsListener implements android.view.View.OnApplyWindowInsetsListener {


    @Override
    public final android.view.WindowInsets onApplyWindowInsets(android.view.View view, android.view.WindowInsets windowInsets) {
        return SctSignatureFragment.Companion.applyBottomInsets(view, windowInsets);
    }
}
