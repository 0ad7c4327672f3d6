/*
 * Adapts the held fragment to a one-argument Kotlin function that casts its argument to Boolean
 * and hands it to handlePremium.
 */
package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

public final class CertificateFormatsBooleanCallback implements kotlin.jvm.functions.Function1 {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsBooleanCallback(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Boolean argument throws ClassCastException, and handlePremium's result is returned
        // as the function's value, whatever its type.
        return this.fragment.handlePremium((Boolean) value);
    }
}
