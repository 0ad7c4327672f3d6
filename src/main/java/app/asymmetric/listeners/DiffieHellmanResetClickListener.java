package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

/**
 * Forwards clicks to DiffieHellmanFragment.onResetClick, passing the fragment bound at
 * construction and the clicked view.
 */
public final class DiffieHellmanResetClickListener implements View.OnClickListener {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanResetClickListener(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onResetClick(view);
    }
}
