/*
 * Passes each scroll change of the watched view, with its new and previous offsets, to the cipher
 * result fragment's scroll-button visibility update.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultScrollChangeListener implements View.OnScrollChangeListener {
    public final CipherResultFragment fragment;
    public CipherResultScrollChangeListener(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onScrollChange(View v,int sX,int sY,int oX,int oY){ 
        fragment.updateScrollButtonVisibility(v,sX,sY,oX,oY);
    }
}
