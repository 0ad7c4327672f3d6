/*
 * Two-argument Kotlin callback that calls onRenewAuthResult with the Certificate fixed at
 * construction, then the request key and result Bundle, and returns Unit.
 */
package app.sct.listeners;

import android.os.Bundle;

import app.certificate.Certificate;
import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesResultCallback implements Function2 {
    public final SctCertificatesFragment fragment;
    public final Certificate callback;

    public CertificatesResultCallback(SctCertificatesFragment fragment, Certificate callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        // A non-String key or non-Bundle result throws ClassCastException before onRenewAuthResult
        // runs.
        this.fragment.onRenewAuthResult(this.callback, (String) requestKey, (Bundle) result);
        return kotlin.Unit.INSTANCE;
    }
}
