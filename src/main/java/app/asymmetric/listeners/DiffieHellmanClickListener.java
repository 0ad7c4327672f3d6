package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

/**
 * Forwards clicks to DiffieHellmanFragment.navigateUp with the bound fragment; the clicked
 * view is passed through unchanged.
 */
public final class DiffieHellmanClickListener implements View.OnClickListener {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanClickListener(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateUp(view);
    }
}
