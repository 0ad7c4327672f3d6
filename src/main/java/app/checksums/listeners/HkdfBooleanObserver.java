/*
 * Passes each value delivered by a lifecycle Observer to HkdfFragment.onAdStateChanged, using the
 * fragment captured when the observer was built.
 */
package app.checksums.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HkdfFragment;

public final class HkdfBooleanObserver implements Observer {

    public final HkdfFragment fragment;

    public HkdfBooleanObserver(HkdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The raw Observer receives Object, so a null passes the cast unchanged, while any
        // non-Boolean value throws ClassCastException here.
        this.fragment.onAdStateChanged((Boolean) obj);
    }
}
