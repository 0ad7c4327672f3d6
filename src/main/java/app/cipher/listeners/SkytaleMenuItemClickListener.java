/*
 * Sends toolbar menu item clicks to the instance menu handler of the Skytale fragment held in the
 * field below.
 */
package app.cipher.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final SkytaleFragment fragment;
    public SkytaleMenuItemClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item){ 
        return fragment.onMenuItemSelected(item);
    }
}
