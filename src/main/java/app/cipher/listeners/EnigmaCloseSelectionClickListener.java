/*
 * Forwards each click, with the clicked view, to onCloseSelectionClick on the EnigmaFragment
 * captured at construction; nothing else happens here.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final class EnigmaCloseSelectionClickListener implements View.OnClickListener {
    public final EnigmaFragment fragment;
    public EnigmaCloseSelectionClickListener(EnigmaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.onCloseSelectionClick(v);
    }
}
