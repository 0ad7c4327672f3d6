package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Passes the result key and bundle to SctCertificateDetailsFragment.onPasswordAuthWithdrawn; arguments of
 * other types fail the casts.
 */
public final class SctCertificateDetailsBundleCallback implements kotlin.jvm.functions.Function2 {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsBundleCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        this.fragment.onPasswordAuthWithdrawn((String) requestKey, (android.os.Bundle) result);
        return kotlin.Unit.INSTANCE;
    }
}
