/*
 * Forwards each click, with the clicked view, to the static BlockCipherFragment.onPasteClicked,
 * passing first the fragment stored at construction.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final class BlockCipherPasteClickListener implements View.OnClickListener {
    public final BlockCipherFragment fragment;
    public BlockCipherPasteClickListener(BlockCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        BlockCipherFragment.onPasteClicked(fragment,v);
    }
}
