package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

/**
 * Forwards clicks to RsaFragment.onClearClick; the fragment is fixed at construction and never
 * reassigned.
 */
public final class RsaClickListener3 implements View.OnClickListener {
    public final RsaFragment fragment;

    public RsaClickListener3(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onClearClick(view);
    }
}
