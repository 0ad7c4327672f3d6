/*
 * Forwards clicks to the Enigma fragment's onBackClick method along with the clicked view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final class EnigmaClickListener implements View.OnClickListener {
    /**
     * Fragment that receives the clicks; it is fixed at construction.
     */
    public final EnigmaFragment fragment;
    public EnigmaClickListener(EnigmaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.onBackClick(v);
    }
}
