/*
 * Receives fragment results and passes the request key and result bundle, unchanged, to
 * BlockCipherFragment.onIvResult together with the fragment stored at construction.
 */
package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

import androidx.fragment.app.FragmentResultListener;

public final /* synthetic */ class BlockCipherIvResultForwarder implements FragmentResultListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherIvResultForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // Neither argument is checked or altered before it is handed on.
        BlockCipherFragment.onIvResult(this.fragment, str, bundle);
    }
}
