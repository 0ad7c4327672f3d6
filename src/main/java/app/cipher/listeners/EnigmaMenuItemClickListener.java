/*
 * Connects toolbar menu item clicks to the Enigma fragment's toolbar menu handler, which is stored
 * in the field below.
 */
package app.cipher.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final class EnigmaMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final EnigmaFragment fragment;
    public EnigmaMenuItemClickListener(EnigmaFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item){ 
        return fragment.onToolbarMenuItemClick(item);
    }
}
