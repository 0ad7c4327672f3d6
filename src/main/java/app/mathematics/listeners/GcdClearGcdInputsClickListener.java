/*
 * Sends each click, together with the clicked view, to clearGcdInputs on the GcdFragment this
 * listener was built with and keeps in a final field.
 */
package app.mathematics.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.GcdFragment;

public final class GcdClearGcdInputsClickListener implements View.OnClickListener {
    public final GcdFragment fragment;

    public GcdClearGcdInputsClickListener(GcdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.clearGcdInputs(view);
    }
}
