/*
 * Passes each value delivered by a lifecycle Observer to HmacFragment.onUnlockChanged, using the
 * fragment captured when the observer was built.
 */
package app.checksums.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacBooleanObserver implements Observer {

    public final HmacFragment fragment;

    public HmacBooleanObserver(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The raw Observer receives Object, so a null passes the cast unchanged, while any
        // non-Boolean value throws ClassCastException here.
        this.fragment.onUnlockChanged((Boolean) obj);
    }
}
