package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

/**
 * Forwards clicks to RsaModulusConverterFragment.shareModulus together with the stored fragment; it
 * holds no other state.
 */
public final class RsaShareModulusClickListener implements View.OnClickListener {
    public final RsaModulusConverterFragment fragment;

    public RsaShareModulusClickListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.shareModulus(v);
    }
}
