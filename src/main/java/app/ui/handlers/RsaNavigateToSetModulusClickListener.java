package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

/**
 * Forwards clicks to RsaModulusConverterFragment.navigateToSetModulus together with the stored fragment; it
 * holds no other state.
 */
public final class RsaNavigateToSetModulusClickListener implements View.OnClickListener {
    public final RsaModulusConverterFragment fragment;

    public RsaNavigateToSetModulusClickListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.navigateToSetModulus(v);
    }
}
