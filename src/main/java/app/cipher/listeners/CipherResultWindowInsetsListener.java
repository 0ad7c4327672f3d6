/*
 * Hands window insets to a static helper on the cipher result fragment and returns whatever insets
 * that helper gives back.
 */
package app.cipher.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v,WindowInsets i){ 
        return CipherResultFragment.applyBottomInsets(v,i);
    }
}
