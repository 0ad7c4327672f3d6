/*
 * Click listener bound to one PrimeSearchFragment; every click calls startSearch on it with the
 * clicked view, and no other logic runs here.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimeSearchFragment;

public final class PrimeSearchStartSearchClickListener implements View.OnClickListener {
    public final PrimeSearchFragment fragment;

    public PrimeSearchStartSearchClickListener(PrimeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startSearch(view);
    }
}
