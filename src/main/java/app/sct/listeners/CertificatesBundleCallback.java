/*
 * Two-argument Kotlin callback that hands a request key and result Bundle to onDeleteAuthResult on
 * the captured fragment, then returns Unit.
 */
package app.sct.listeners;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesBundleCallback implements Function2 {
    public final SctCertificatesFragment fragment;

    public CertificatesBundleCallback(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        // A non-String key or non-Bundle result throws ClassCastException before the fragment is
        // called.
        this.fragment.onDeleteAuthResult((String) requestKey, (Bundle) result);
        return kotlin.Unit.INSTANCE;
    }
}
