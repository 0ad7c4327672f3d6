package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Passes the result key and bundle to SctCertificateDetailsFragment.onDeviceAuthWithdrawn;
 * non-String or non-Bundle arguments fail the casts.
 */
public final class SctCertificateDetailsSecondBundleCallback implements kotlin.jvm.functions.Function2 {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsSecondBundleCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        this.fragment.onDeviceAuthWithdrawn((String) requestKey, (android.os.Bundle) result);
        return kotlin.Unit.INSTANCE;
    }
}
