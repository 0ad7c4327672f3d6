package app.sct.listeners;

import app.certificate.Certificate2;
import functions.ValueHandler;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesDetailHandler implements ValueHandler {
    public final SctCertificatesFragment fragment;

    public CertificatesDetailHandler(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value must be a Certificate2 or null; anything else throws ClassCastException before
        // onOwnCertificateLoaded.
        return SctCertificatesFragment.onOwnCertificateLoaded(this.fragment, (Certificate2) obj);
    }
}
