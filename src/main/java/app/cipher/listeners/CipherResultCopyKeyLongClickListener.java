/*
 * Hands each long click to CipherResultFragment.copyKey and returns its boolean, which Android
 * reads as whether the long click was consumed.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultCopyKeyLongClickListener implements View.OnLongClickListener {
    public final CipherResultFragment fragment;
    public CipherResultCopyKeyLongClickListener(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onLongClick(View v){ 
        return fragment.copyKey(v);
    }
}
