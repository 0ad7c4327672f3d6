/*
 * Delegates window inset handling to the Caesar fragment's static bottom-inset helper and keeps no
 * fragment reference.
 */
package app.cipher.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CaesarFragment;

public final class CaesarWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v,WindowInsets i){ 
        return CaesarFragment.applyBottomInset(v,i);
    }
}
