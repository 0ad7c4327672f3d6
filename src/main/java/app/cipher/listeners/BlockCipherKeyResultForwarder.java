/*
 * Receives fragment results and passes the request key and result bundle, unchanged, to
 * BlockCipherFragment.onKeyResult together with the fragment stored at construction.
 */
package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

import androidx.fragment.app.FragmentResultListener;

public final /* synthetic */ class BlockCipherKeyResultForwarder implements FragmentResultListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherKeyResultForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // Neither argument is checked or altered before it is handed on.
        BlockCipherFragment.onKeyResult(this.fragment, str, bundle);
    }
}
