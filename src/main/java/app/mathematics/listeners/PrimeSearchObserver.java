/*
 * Relays each new value of an observed lifecycle source to PrimeSearchFragment.handleStateChange.
 */
package app.mathematics.listeners;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimeSearchFragment;

public final class PrimeSearchObserver implements androidx.lifecycle.Observer {
    public final PrimeSearchFragment fragment;

    public PrimeSearchObserver(PrimeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The raw Observer type accepts any object, so anything other than a Boolean fails this
        // cast with ClassCastException.
        fragment.handleStateChange((Boolean) value);
    }
}
