package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

import app.certificate.Certificate2;

public final class KeyExchangeRecipientValueCallback implements O5.l_2 {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientValueCallback(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    /**
     * Casting to Certificate2 throws ClassCastException for any other type; null reaches
     * onCertificateResolved without error here.
     */
    @Override
    public final Object k(Object value) {
        return SctKeyExchangeRecipientFragment.onCertificateResolved(this.fragment, (Certificate2) value);
    }
}
