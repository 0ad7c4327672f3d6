package app.cipher.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

import androidx.fragment.app.FragmentResultListener;

/**
 * Keeps one fragment and passes each result's string and bundle, unchanged, to
 * onConfigurationSelected.
 */
public final /* synthetic */ class EnigmaResultForwarder implements FragmentResultListener {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaResultForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        this.fragment.onConfigurationSelected(str, bundle);
    }
}
