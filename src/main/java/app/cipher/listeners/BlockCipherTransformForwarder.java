/*
 * Wraps the static BlockCipherFragment.onAuthResult as a Kotlin two-argument function, so it can
 * go where a Function2 is expected, with the held fragment added as the first argument.
 */
package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class BlockCipherTransformForwarder implements Function2 {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherTransformForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object requestKey, Object result) {
        // The casts throw ClassCastException unless a String and a Bundle are passed, while null
        // passes both casts.
        return BlockCipherFragment.onAuthResult(this.fragment, (String) requestKey, (Bundle) result);
    }
}
