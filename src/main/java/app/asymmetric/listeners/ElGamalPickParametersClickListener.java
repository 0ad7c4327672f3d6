package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.ElGamalFragment;

/**
 * Forwards clicks to ElGamalFragment.pickParameters, passing the bound fragment and the
 * clicked view.
 */
public final class ElGamalPickParametersClickListener implements View.OnClickListener {
    public final ElGamalFragment fragment;

    public ElGamalPickParametersClickListener(ElGamalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.pickParameters(view);
    }
}
