/*
 * Forwards every click, with its view, to clearInputs on the PrimeSearchFragment captured by the
 * constructor; the listener has no state besides that reference.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimeSearchFragment;

public final class PrimeSearchClearInputsClickListener implements View.OnClickListener {
    public final PrimeSearchFragment fragment;

    public PrimeSearchClearInputsClickListener(PrimeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.clearInputs(view);
    }
}
