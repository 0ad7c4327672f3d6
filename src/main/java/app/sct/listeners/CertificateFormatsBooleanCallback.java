package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

public final class CertificateFormatsBooleanCallback implements O5.l_2 {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsBooleanCallback(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    /**
     * A value that is not a Boolean throws ClassCastException here; null passes the cast
     * unchanged.
     */
    @Override
    public final Object k(Object value) {
        return SctCertificateFormatsFragment.onFormatFlagChanged(this.fragment, (Boolean) value);
    }
}
