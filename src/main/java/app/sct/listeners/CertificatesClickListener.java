package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Each click is passed with its view to navigateBack on the fragment fixed at construction.
 */
public final class CertificatesClickListener implements View.OnClickListener {
    public final SctCertificatesFragment fragment;

    public CertificatesClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateBack(view);
    }
}
