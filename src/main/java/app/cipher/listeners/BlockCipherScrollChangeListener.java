/*
 * Forwards each scroll change of the watched view, with its new and old scroll offsets, to a
 * static handler on the block cipher fragment.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final class BlockCipherScrollChangeListener implements View.OnScrollChangeListener {
    public final BlockCipherFragment fragment;
    public BlockCipherScrollChangeListener(BlockCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onScrollChange(View v,int sX,int sY,int oX,int oY){ 
        BlockCipherFragment.onScrollChanged(fragment,v,sX,sY,oX,oY);
    }
}
