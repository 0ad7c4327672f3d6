/*
 * Passes each fragment result to the static StreamCipherFragment.onKeyResult, together with the
 * stored fragment, the request key and the result bundle.
 */
package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

import androidx.fragment.app.FragmentResultListener;

public final /* synthetic */ class StreamCipherKeyResultForwarder implements FragmentResultListener {
    public final /* synthetic */ StreamCipherFragment fragment;

    public /* synthetic */ StreamCipherKeyResultForwarder(StreamCipherFragment streamCipherFragment) {
        this.fragment = streamCipherFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        StreamCipherFragment.onKeyResult(this.fragment, str, bundle);
    }
}
