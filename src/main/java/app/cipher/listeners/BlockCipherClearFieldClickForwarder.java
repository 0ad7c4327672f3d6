package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

/**
 * Click listener tied to one fragment; every click, with the clicked view, is handed to
 * onClearFieldClicked.
 */
public final /* synthetic */ class BlockCipherClearFieldClickForwarder implements View.OnClickListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherClearFieldClickForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlockCipherFragment.onClearFieldClicked(this.fragment, view);
    }
}
