/*
 * Relays each new value of an observed lifecycle source to FindDivisorFragment.setLoadingState.
 */
package app.mathematics.listeners;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.FindDivisorFragment;

public final class FindDivisorObserver implements androidx.lifecycle.Observer {
    public final FindDivisorFragment fragment;

    public FindDivisorObserver(FindDivisorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The raw Observer type accepts any object, so anything other than a Boolean fails this
        // cast with ClassCastException.
        fragment.setLoadingState((Boolean) value);
    }
}
