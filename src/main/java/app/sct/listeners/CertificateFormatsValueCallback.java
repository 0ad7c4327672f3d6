package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

import app.certificate.Certificate;

public final class CertificateFormatsValueCallback implements kotlin.jvm.functions.Function1 {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsValueCallback(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    /**
     * The cast throws ClassCastException for any value that is not a Certificate; a null value
     * passes the cast.
     */
    @Override
    public final Object invoke(Object value) {
        return this.fragment.handleCertificate((Certificate) value);
    }
}
