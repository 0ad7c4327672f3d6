package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DsaFragment;

/**
 * Forwards clicks to DsaFragment.onResetClicked with the bound fragment and the clicked view.
 */
public final class DsaResetClickListener implements View.OnClickListener {
    public final DsaFragment fragment;

    public DsaResetClickListener(DsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onResetClicked(view);
    }
}
