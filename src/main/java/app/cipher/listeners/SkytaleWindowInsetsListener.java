/*
 * Delegates window inset handling to a static helper on the Skytale fragment and keeps no state of
 * its own.
 */
package app.cipher.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v,WindowInsets i){ 
        return SkytaleFragment.applyBottomInset(v,i);
    }
}
