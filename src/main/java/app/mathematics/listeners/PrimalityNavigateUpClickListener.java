/*
 * Delegates each click to navigateUp on a PrimalityTestFragment fixed at construction, passing the
 * clicked view; a public final field keeps that fragment reference.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimalityTestFragment;

public final class PrimalityNavigateUpClickListener implements View.OnClickListener {
    public final PrimalityTestFragment fragment;

    public PrimalityNavigateUpClickListener(PrimalityTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateUp(view);
    }
}
