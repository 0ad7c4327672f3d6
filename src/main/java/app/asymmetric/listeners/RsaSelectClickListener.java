package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

/**
 * Forwards clicks to RsaFragment.onSelectClick together with the fragment bound when
 * this listener was built.
 */
public final class RsaSelectClickListener implements View.OnClickListener {
    public final RsaFragment fragment;

    public RsaSelectClickListener(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSelectClick(view);
    }
}
