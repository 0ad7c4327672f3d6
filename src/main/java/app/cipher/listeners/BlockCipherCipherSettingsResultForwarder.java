package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

import androidx.fragment.app.FragmentResultListener;

/**
 * Keeps one fragment and passes each result's string and bundle, unchanged, to
 * BlockCipherFragment.onCipherSettingsResult.
 */
public final /* synthetic */ class BlockCipherCipherSettingsResultForwarder implements FragmentResultListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherCipherSettingsResultForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        BlockCipherFragment.onCipherSettingsResult(this.fragment, str, bundle);
    }
}
