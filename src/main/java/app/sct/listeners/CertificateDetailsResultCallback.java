/*
 * Two-argument Kotlin callback that passes a request key and result Bundle to onDeviceAuthEnrolled
 * on the fragment fixed at construction, then returns Unit.
 */
package app.sct.listeners;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

public final class CertificateDetailsResultCallback implements Function2 {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsResultCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        // A non-String key or non-Bundle result throws ClassCastException before the fragment is
        // called.
        this.fragment.onDeviceAuthEnrolled((String) requestKey, (Bundle) result);
        return kotlin.Unit.INSTANCE;
    }
}
