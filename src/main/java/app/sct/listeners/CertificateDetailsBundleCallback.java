package app.sct.listeners;

import android.os.Bundle;

import functions.AuthResultListener;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

public final class CertificateDetailsBundleCallback implements AuthResultListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsBundleCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onResult(Object obj, Object obj2) {
        // Both arguments are cast before forwarding, so a non-String key or non-Bundle payload
        // throws ClassCastException.
        return SctCertificateDetailsFragment.onSignatureResult(this.fragment, (String) obj, (Bundle) obj2);
    }
}
