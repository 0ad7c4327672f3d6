package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DsaFragment;

/**
 * Forwards clicks to DsaFragment.onContinueClicked with the bound fragment and the clicked view.
 */
public final class DsaClickListener implements View.OnClickListener {
    public final DsaFragment fragment;

    public DsaClickListener(DsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onContinueClicked(view);
    }
}
