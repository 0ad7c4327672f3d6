/*
 * Forwards long presses to the cipher result fragment's copyMac method and returns its boolean to
 * the view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultLongClickListener implements View.OnLongClickListener {
    public final CipherResultFragment fragment;
    public CipherResultLongClickListener(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onLongClick(View v){ 
        return fragment.copyMac(v);
    }
}
