/*
 * Click listener fixed to one PrimalityTestFragment; each click goes with its view to
 * clearFirstAndSecond, and the listener itself keeps no further state.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimalityTestFragment;

public final class PrimalityClearFirstAndSecondClickListener implements View.OnClickListener {
    public final PrimalityTestFragment fragment;

    public PrimalityClearFirstAndSecondClickListener(PrimalityTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.clearFirstAndSecond(view);
    }
}
