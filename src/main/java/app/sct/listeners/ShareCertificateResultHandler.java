package app.sct.listeners;

import app.certificate.Certificate;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.SctShareCertificateFragment;

public final class ShareCertificateResultHandler implements Function1 {
    public final SctShareCertificateFragment fragment;

    public ShareCertificateResultHandler(SctShareCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value must be a Certificate or null; anything else throws ClassCastException before
        // the fragment sees it.
        return SctShareCertificateFragment.applyCertificate(this.fragment, (Certificate) obj);
    }
}
