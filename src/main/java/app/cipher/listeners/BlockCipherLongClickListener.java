/*
 * Routes a long press to the block cipher fragment's static generate handler and reports that
 * handler's boolean back to the view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final class BlockCipherLongClickListener implements View.OnLongClickListener {
    public final BlockCipherFragment fragment;
    public BlockCipherLongClickListener(BlockCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onLongClick(View v){ 
        return BlockCipherFragment.onGenerateLongClick(fragment,v);
    }
}
