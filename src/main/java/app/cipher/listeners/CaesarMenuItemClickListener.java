/*
 * Sends toolbar menu item clicks to the instance menu handler of the Caesar fragment held in the
 * field below.
 */
package app.cipher.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CaesarFragment;

public final class CaesarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final CaesarFragment fragment;
    public CaesarMenuItemClickListener(CaesarFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item){ 
        return fragment.onMenuItemSelected(item);
    }
}
