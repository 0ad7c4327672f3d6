/*
 * Observes CipherSettings values and passes each one to
 * BlockCipherFragment.onCipherSettingsChanged along with the fragment held since construction.
 */
package app.cipher.listeners;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

import app.certificate.CipherSettings;

public final /* synthetic */ class BlockCipherCipherSettingsLiveDataForwarder implements androidx.lifecycle.Observer {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherCipherSettingsLiveDataForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The raw Observer delivers an Object; a value that is not CipherSettings throws
        // ClassCastException at this cast.
        BlockCipherFragment.onCipherSettingsChanged(this.fragment, (CipherSettings) obj);
    }
}
