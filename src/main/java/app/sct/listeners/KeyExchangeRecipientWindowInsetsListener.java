/*
 * Hands inset handling of the view it is set on to the fragment's static applyBottomInsetPadding
 * and returns the WindowInsets it gives back.
 */
package app.sct.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

/**
 * It is stateless, so a single instance may be set on any number of views.
 */
public final class KeyExchangeRecipientWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return SctKeyExchangeRecipientFragment.applyBottomInsetPadding(view, windowInsets);
    }
}
