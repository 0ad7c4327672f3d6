package app.sct.listeners;

import android.os.Bundle;

import functions.AuthResultListener;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

public final class CertificateDetailsResultCallback implements AuthResultListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsResultCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onResult(Object obj, Object obj2) {
        // Key is cast to String and payload to Bundle; a value of any other type throws
        // ClassCastException before forwarding.
        return SctCertificateDetailsFragment.onCertificateResult(this.fragment, (String) obj, (Bundle) obj2);
    }
}
