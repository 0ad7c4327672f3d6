package app.sct.listeners;

import android.os.Bundle;

import app.certificate.Certificate2;
import functions.AuthResultListener;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesResultCallback implements AuthResultListener {
    public final SctCertificatesFragment fragment;
    /**
     * Certificate fixed at construction; every result is forwarded with this same certificate.
     */
    public final Certificate2 callback;

    public CertificatesResultCallback(SctCertificatesFragment fragment, Certificate2 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final Object onResult(Object obj, Object obj2) {
        // A non-String key or non-Bundle payload throws ClassCastException here; nulls pass the
        // casts.
        return SctCertificatesFragment.onUpdateAuthResult(this.fragment, this.callback, (String) obj, (Bundle) obj2);
    }
}
