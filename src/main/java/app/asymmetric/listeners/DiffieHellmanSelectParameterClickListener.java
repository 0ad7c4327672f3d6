package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

/**
 * Forwards clicks to DiffieHellmanFragment.onSelectParameterClick, passing the fragment
 * bound at construction and the clicked view.
 */
public final class DiffieHellmanSelectParameterClickListener implements View.OnClickListener {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanSelectParameterClickListener(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSelectParameterClick(view);
    }
}
