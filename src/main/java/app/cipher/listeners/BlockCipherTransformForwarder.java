package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

import functions.AuthResultListener;

public final /* synthetic */ class BlockCipherTransformForwarder implements AuthResultListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherTransformForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // functions.AuthResultListener
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException unless the first argument is a String and the second
        // a Bundle; null passes either cast.
        return BlockCipherFragment.onTransform(this.fragment, (String) obj, (Bundle) obj2);
    }
}
