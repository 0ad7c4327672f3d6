/*
 * Routes a view click to the block cipher fragment's static back-click handler, passing along the
 * fragment held by this listener.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final class BlockCipherClickListener implements View.OnClickListener {
    /**
     * Fragment the click is forwarded to; it is set once at construction.
     */
    public final BlockCipherFragment fragment;
    public BlockCipherClickListener(BlockCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        BlockCipherFragment.onBackClicked(fragment,v);
    }
}
