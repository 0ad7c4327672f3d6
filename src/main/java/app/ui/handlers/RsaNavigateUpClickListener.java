package app.ui.handlers;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

/**
 * Forwards clicks to RsaModulusConverterFragment.navigateUp together with the stored fragment; it
 * holds no other state.
 */
public final class RsaNavigateUpClickListener implements View.OnClickListener {
    public final RsaModulusConverterFragment fragment;

    public RsaNavigateUpClickListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.navigateUp(v);
    }
}
