/*
 * Forwards each observed value, cast to Boolean, to ElGamalFragment.applyBusyState on the bound
 * fragment.
 */
package app.asymmetric.listeners;

import androidx.lifecycle.Observer;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.ElGamalFragment;

public final class ElGamalBooleanObserver implements Observer {
    public final ElGamalFragment fragment;

    public ElGamalBooleanObserver(ElGamalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of any other type fails this cast with ClassCastException.
        fragment.applyBusyState((Boolean) obj);
    }
}
