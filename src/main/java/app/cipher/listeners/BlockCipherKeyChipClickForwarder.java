package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

/**
 * Click listener tied to one fragment; every click on the view it is set on goes to
 * onKeyChipClicked.
 */
public final /* synthetic */ class BlockCipherKeyChipClickForwarder implements View.OnClickListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherKeyChipClickForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlockCipherFragment.onKeyChipClicked(this.fragment, view);
    }
}
