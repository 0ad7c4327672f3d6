/*
 * Stateless; window insets go to the static SctFileEncryptionFragment.onApplyWindowInsets, and its
 * return value is handed back to the view system.
 */
package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class SctFileEncryptionInsetsListener implements android.view.View.OnApplyWindowInsetsListener {


    @Override
    public final android.view.WindowInsets onApplyWindowInsets(android.view.View view, android.view.WindowInsets windowInsets) {
        return SctFileEncryptionFragment.onApplyWindowInsets(view, windowInsets);
    }
}
