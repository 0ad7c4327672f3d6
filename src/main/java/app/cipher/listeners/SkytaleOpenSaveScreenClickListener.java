/*
 * Calls the Skytale fragment's openSaveScreen method for each click, passing the clicked view. It
 * keeps only the fragment given to its constructor.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleOpenSaveScreenClickListener implements View.OnClickListener {
    public final SkytaleFragment fragment;
    public SkytaleOpenSaveScreenClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.openSaveScreen(v);
    }
}
