package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesShareOwnCertificateClickListener implements View.OnClickListener {
    public final SctCertificatesFragment fragment;

    public CertificatesShareOwnCertificateClickListener(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards clicks to shareOwnCertificate with the captured fragment and the view that
        // was clicked.
        this.fragment.shareOwnCertificate(view);
    }
}
