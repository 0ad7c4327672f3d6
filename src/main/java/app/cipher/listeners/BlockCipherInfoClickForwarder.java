package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

/**
 * Click listener tied to one fragment; each click, with the clicked view, is handed to
 * onInfoClicked.
 */
public final /* synthetic */ class BlockCipherInfoClickForwarder implements View.OnClickListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherInfoClickForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlockCipherFragment.onInfoClicked(this.fragment, view);
    }
}
