/*
 * Delegates window inset handling to a static helper on the block cipher fragment and keeps no
 * state of its own.
 */
package app.cipher.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final class BlockCipherWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v,WindowInsets i){ 
        return BlockCipherFragment.applyBottomInset(v,i);
    }
}
