package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Forwards every click, with the clicked view, to openOwnCertificate on the fragment held by this
 * listener.
 */
public final class CertificatesOpenOwnCertificateClickListener implements View.OnClickListener {
    public final SctCertificatesFragment fragment;

    public CertificatesOpenOwnCertificateClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openOwnCertificate(view);
    }
}
