/*
 * Passes each observed value, cast to Boolean, to RsaFragment.onStateChanged on the bound
 * fragment.
 */
package app.asymmetric.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

public final class RsaBooleanObserver implements Observer {
    public final RsaFragment fragment;

    public RsaBooleanObserver(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Non-Boolean values make this cast throw ClassCastException.
        fragment.onStateChanged((Boolean) obj);
    }
}
