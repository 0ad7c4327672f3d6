package app.sct.listeners;

import android.os.Bundle;

import functions.AuthResultListener;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesBundleCallback implements AuthResultListener {
    public final SctCertificatesFragment fragment;

    public CertificatesBundleCallback(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onResult(Object obj, Object obj2) {
        // Key must be a String and payload a Bundle, or the cast throws before onDeleteAuthResult
        // runs.
        return SctCertificatesFragment.onDeleteAuthResult(this.fragment, (String) obj, (Bundle) obj2);
    }
}
