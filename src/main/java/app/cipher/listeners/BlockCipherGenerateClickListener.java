/*
 * Forwards each click, with the clicked view, to the static BlockCipherFragment.onGenerateClicked,
 * passing as first argument the fragment stored at construction.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final class BlockCipherGenerateClickListener implements View.OnClickListener {
    public final BlockCipherFragment fragment;
    public BlockCipherGenerateClickListener(BlockCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        BlockCipherFragment.onGenerateClicked(fragment,v);
    }
}
