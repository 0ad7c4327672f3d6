/*
 * Two-argument Kotlin callback that passes a request key and result Bundle to
 * onPasswordAuthEnrolled on the fragment fixed at construction, then returns Unit.
 */
package app.sct.listeners;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

public final class CertificateDetailsBundleCallback implements Function2 {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsBundleCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        // A non-String key or non-Bundle result throws ClassCastException before the fragment is
        // called.
        this.fragment.onPasswordAuthEnrolled((String) requestKey, (Bundle) result);
        return kotlin.Unit.INSTANCE;
    }
}
