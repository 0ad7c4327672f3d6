package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

/**
 * Click listener tied to one fragment; each click, with the clicked view, is handed to
 * onEncryptClicked.
 */
public final /* synthetic */ class BlockCipherEncryptClickForwarder implements View.OnClickListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherEncryptClickForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlockCipherFragment.onEncryptClicked(this.fragment, view);
    }
}
