package app.asymmetric.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

/**
 * Forwards clicks to RsaFragment.onSubmitClick with the fragment given at construction and the
 * clicked view.
 */
public final class RsaSubmitClickListener implements View.OnClickListener {
    public final RsaFragment fragment;

    public RsaSubmitClickListener(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onSubmitClick(view);
    }
}
