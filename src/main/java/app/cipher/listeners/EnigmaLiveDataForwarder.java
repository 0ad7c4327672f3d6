/*
 * Observes a LiveData and passes each new value, cast to Boolean, to the held EnigmaFragment's
 * onFeatureFlags.
 */
package app.cipher.listeners;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final /* synthetic */ class EnigmaLiveDataForwarder implements androidx.lifecycle.Observer {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaLiveDataForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value that is not a Boolean throws ClassCastException here, while a null value passes
        // the cast.
        this.fragment.onFeatureFlags((Boolean) obj);
    }
}
