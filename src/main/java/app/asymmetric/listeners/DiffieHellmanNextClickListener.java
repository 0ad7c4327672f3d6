package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

/**
 * Forwards clicks to DiffieHellmanFragment.onNextClick, passing the fragment bound at
 * construction and the clicked view.
 */
public final class DiffieHellmanNextClickListener implements View.OnClickListener {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanNextClickListener(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onNextClick(view);
    }
}
