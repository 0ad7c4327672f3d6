package app.sct.listeners;

import app.certificate.Certificate2;
import functions.ValueHandler;

import com.beltalia.michael.crypto.ui.views.sct.SctShareCertificateFragment;

public final class ShareCertificateResultHandler implements ValueHandler {
    public final SctShareCertificateFragment fragment;

    public ShareCertificateResultHandler(SctShareCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value must be a Certificate2 or null; anything else throws ClassCastException before
        // the fragment sees it.
        return SctShareCertificateFragment.onCertificateChanged(this.fragment, (Certificate2) obj);
    }
}
