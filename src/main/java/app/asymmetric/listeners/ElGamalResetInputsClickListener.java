package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.ElGamalFragment;

/**
 * Forwards clicks to ElGamalFragment.resetInputs, passing the bound fragment and the clicked
 * view.
 */
public final class ElGamalResetInputsClickListener implements View.OnClickListener {
    public final ElGamalFragment fragment;

    public ElGamalResetInputsClickListener(ElGamalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.resetInputs(view);
    }
}
