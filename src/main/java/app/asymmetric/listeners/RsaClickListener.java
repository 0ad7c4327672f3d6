package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

/**
 * Forwards clicks to RsaFragment.onNavigationClick, passing the bound fragment and the clicked
 * view.
 */
public final class RsaClickListener implements View.OnClickListener {
    public final RsaFragment fragment;

    public RsaClickListener(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onNavigationClick(view);
    }
}
