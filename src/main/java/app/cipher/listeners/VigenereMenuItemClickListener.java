/*
 * Sends toolbar menu item clicks to the Vigenere fragment's handleMenuItem method, using the
 * fragment stored in the field below.
 */
package app.cipher.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.VigenereFragment;

public final class VigenereMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final VigenereFragment fragment;
    public VigenereMenuItemClickListener(VigenereFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item){ 
        return fragment.handleMenuItem(item);
    }
}
