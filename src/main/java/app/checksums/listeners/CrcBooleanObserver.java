/*
 * Passes each value delivered by a lifecycle Observer to CRCFragment.onAdStateChanged, using the
 * fragment captured when the observer was built.
 */
package app.checksums.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcBooleanObserver implements Observer {

    public final CRCFragment fragment;

    public CrcBooleanObserver(CRCFragment crcFragment) {
        this.fragment = crcFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The raw Observer receives Object, so a null passes the cast unchanged, while any
        // non-Boolean value throws ClassCastException here.
        this.fragment.onAdStateChanged((Boolean) obj);
    }
}
