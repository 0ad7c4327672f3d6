package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

import results.BundleResultListener;

/**
 * Keeps one fragment and passes each result's string and bundle, unchanged, to
 * onConfigurationResult.
 */
public final /* synthetic */ class EnigmaResultForwarder implements BundleResultListener {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaResultForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // results.BundleResultListener
    public final void onResult(String str, Bundle bundle) {
        EnigmaFragment.onConfigurationResult(this.fragment, str, bundle);
    }
}
