/*
 * Hands toolbar menu item clicks to the block cipher fragment's static menu handler, giving it the
 * fragment stored here.
 */
package app.cipher.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final class BlockCipherMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final BlockCipherFragment fragment;
    public BlockCipherMenuItemClickListener(BlockCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem item){ 
        return BlockCipherFragment.onMenuItemSelected(fragment,item);
    }
}
