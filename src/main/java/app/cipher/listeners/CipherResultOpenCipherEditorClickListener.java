/*
 * Forwards each click, with the clicked view, to openCipherEditor on the CipherResultFragment
 * captured at construction; no other work is done here.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultOpenCipherEditorClickListener implements View.OnClickListener {
    public final CipherResultFragment fragment;
    public CipherResultOpenCipherEditorClickListener(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.openCipherEditor(v);
    }
}
