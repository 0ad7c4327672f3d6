/*
 * Passes each fragment result to the static StreamCipherFragment.onContentResult, together with
 * the stored fragment, the request key and the result bundle.
 */
package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

import androidx.fragment.app.FragmentResultListener;

public final /* synthetic */ class StreamCipherContentResultForwarder implements FragmentResultListener {
    public final /* synthetic */ StreamCipherFragment fragment;

    public /* synthetic */ StreamCipherContentResultForwarder(StreamCipherFragment streamCipherFragment) {
        this.fragment = streamCipherFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        StreamCipherFragment.onContentResult(this.fragment, str, bundle);
    }
}
