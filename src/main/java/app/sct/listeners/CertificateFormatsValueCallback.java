package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

import app.certificate.Certificate2;

public final class CertificateFormatsValueCallback implements O5.l_2 {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsValueCallback(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    /**
     * The cast throws ClassCastException for any value that is not a Certificate2; a null value
     * passes the cast.
     */
    @Override
    public final Object k(Object value) {
        return SctCertificateFormatsFragment.onCertificateSelected(this.fragment, (Certificate2) value);
    }
}
