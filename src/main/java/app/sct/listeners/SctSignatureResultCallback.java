package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

/**
 * Hands the selected item, cast to Certificate2, to SctSignatureFragment.onCertificateSelected;
 * other types fail the cast.
 */
public final class SctSignatureResultCallback implements functions.Function1 {

    public final SctSignatureFragment fragment;

    public SctSignatureResultCallback(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return SctSignatureFragment.onCertificateSelected(this.fragment, (app.certificate.Certificate2) obj);
    }
}
