package app.checksums.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.checksums.CRCFragment;

public final class CrcGenerateKeyClickListener implements View.OnClickListener {

    public final CRCFragment fragment;

    public CrcGenerateKeyClickListener(CRCFragment crcFragment) {
        this.fragment = crcFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes the click to CRCFragment.generateKey, with the fragment captured at
        // construction.
        this.fragment.generateKey(view);
    }
}
