/*
 * Forwards each click, with the clicked view, to onRowOneClick on the EnigmaFragment captured at
 * construction; nothing else happens here.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final class EnigmaRowOneClickListener implements View.OnClickListener {
    public final EnigmaFragment fragment;
    public EnigmaRowOneClickListener(EnigmaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.onRowOneClick(v);
    }
}
