package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final /* synthetic */ class BlockCipherLongClickForwarder implements View.OnLongClickListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherLongClickForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Returns whatever clearAllFields returns; true tells the view the long click was
        // consumed.
        return BlockCipherFragment.clearAllFields(this.fragment, view);
    }
}
