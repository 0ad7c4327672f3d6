/*
 * Bound to one GcdFragment at construction; every click calls that fragment's clearInverseInputs
 * with the clicked view, and the listener adds no logic of its own.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.GcdFragment;

public final class GcdClearInverseInputsClickListener implements View.OnClickListener {
    public final GcdFragment fragment;

    public GcdClearInverseInputsClickListener(GcdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.clearInverseInputs(view);
    }
}
