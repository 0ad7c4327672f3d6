/*
 * Relays each new value of an observed lifecycle source to GcdFragment.applyThemeState.
 */
package app.mathematics.listeners;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.GcdFragment;

public final class GcdObserver implements androidx.lifecycle.Observer {
    public final GcdFragment fragment;

    public GcdObserver(GcdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The raw Observer type accepts any object, so a value that is not a Boolean fails this
        // cast with ClassCastException.
        fragment.applyThemeState((Boolean) value);
    }
}
