package app.sct.listeners;

import app.certificate.Certificate;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesDetailHandler implements Function1 {
    public final SctCertificatesFragment fragment;

    public CertificatesDetailHandler(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value must be a Certificate or null; anything else throws ClassCastException before
        // applyOwnCertificate.
        return this.fragment.applyOwnCertificate((Certificate) obj);
    }
}
