/*
 * Forwards each click, with the clicked view, to openResultEditor on the CipherResultFragment
 * captured at construction; no other work is done here.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultOpenResultEditorClickListener implements View.OnClickListener {
    public final CipherResultFragment fragment;
    public CipherResultOpenResultEditorClickListener(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.openResultEditor(v);
    }
}
