/*
 * Relays each new value of an observed lifecycle source to the EulerFragment given at
 * construction.
 */
package app.mathematics.listeners;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.EulerFragment;

public final class EulerObserver implements androidx.lifecycle.Observer {
    public final EulerFragment fragment;

    public EulerObserver(EulerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The raw Observer type accepts any object, so a value that is not a Boolean fails this
        // cast with ClassCastException.
        fragment.onFlagChanged((Boolean) value);
    }
}
