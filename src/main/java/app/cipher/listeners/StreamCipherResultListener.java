/*
 * Adapts a two-argument Kotlin function to the stream cipher fragment's static auth-result
 * handler, casting the first argument to String and the second to Bundle.
 */
package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final class StreamCipherResultListener implements kotlin.jvm.functions.Function2 {
    public final StreamCipherFragment fragment;
    public StreamCipherResultListener(StreamCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final Object invoke(Object key,Object bundle){ 
        return StreamCipherFragment.onAuthResult(fragment,(String)key,(Bundle)bundle);
    }
}
