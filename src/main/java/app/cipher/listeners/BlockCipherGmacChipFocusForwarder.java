/*
 * Relays focus changes to BlockCipherFragment.onGmacChipToggled, passing the fragment, a view
 * fixed at construction, the view whose focus changed, and the new focus state.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final /* synthetic */ class BlockCipherGmacChipFocusForwarder implements View.OnFocusChangeListener {
    public final /* synthetic */ BlockCipherFragment fragment;
    /**
     * Named like onFocusChange's parameter; the method reads it as this.view to keep the stored
     * view and the focused one apart.
     */
    public final /* synthetic */ View view;

    public /* synthetic */ BlockCipherGmacChipFocusForwarder(BlockCipherFragment blockCipherFragment, View view) {
        this.fragment = blockCipherFragment;
        this.view = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        BlockCipherFragment.onGmacChipToggled(this.fragment, this.view, view, hasFocus);
    }
}
