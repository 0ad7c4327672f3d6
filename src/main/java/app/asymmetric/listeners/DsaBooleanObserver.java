/*
 * Feeds each observed value, cast to Boolean, to DsaFragment.onAdFreeStateChanged on the bound
 * fragment.
 */
package app.asymmetric.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DsaFragment;

public final class DsaBooleanObserver implements Observer {
    public final DsaFragment fragment;

    public DsaBooleanObserver(DsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any non-Boolean value makes this cast throw ClassCastException.
        fragment.onAdFreeStateChanged((Boolean) obj);
    }
}
