/*
 * Relays each new value of an observed lifecycle source to PrimalityTestFragment.applyThemeState.
 */
package app.mathematics.listeners;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimalityTestFragment;

public final class PrimalityObserver implements androidx.lifecycle.Observer {
    public final PrimalityTestFragment fragment;

    public PrimalityObserver(PrimalityTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The raw Observer type accepts any object, so anything other than a Boolean fails this
        // cast with ClassCastException.
        fragment.applyThemeState((Boolean) value);
    }
}
