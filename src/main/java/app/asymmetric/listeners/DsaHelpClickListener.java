package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DsaFragment;

/**
 * Forwards clicks to DsaFragment.onHelpClicked with the bound fragment and the clicked view.
 */
public final class DsaHelpClickListener implements View.OnClickListener {
    public final DsaFragment fragment;

    public DsaHelpClickListener(DsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onHelpClicked(view);
    }
}
