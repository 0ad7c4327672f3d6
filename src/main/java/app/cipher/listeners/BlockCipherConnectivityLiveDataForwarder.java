/*
 * Observes Boolean values and hands each one to BlockCipherFragment.onConnectivityChanged along
 * with the fragment held since construction.
 */
package app.cipher.listeners;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final /* synthetic */ class BlockCipherConnectivityLiveDataForwarder implements androidx.lifecycle.Observer {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherConnectivityLiveDataForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Cast from the raw Observer's Object; a non-Boolean value throws ClassCastException here.
        BlockCipherFragment.onConnectivityChanged(this.fragment, (Boolean) obj);
    }
}
