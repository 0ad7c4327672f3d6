/*
 * Passes each value from an observed LiveData to RsaModulusConverterFragment.handlePremiumState;
 * the value is cast to Boolean, so the source must emit Booleans.
 */
package app.ui.handlers;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

public final class RsaObserver implements androidx.lifecycle.Observer {
    public final RsaModulusConverterFragment fragment;

    public RsaObserver(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.fragment.handlePremiumState((Boolean) obj);
    }
}
