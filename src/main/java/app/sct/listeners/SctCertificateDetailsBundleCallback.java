package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Passes the result key and bundle to SctCertificateDetailsFragment.onBundleResult; arguments of
 * other types fail the casts.
 */
public final class SctCertificateDetailsBundleCallback implements functions.AuthResultListener {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsBundleCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onResult(Object obj, Object obj2) {
        return SctCertificateDetailsFragment.onBundleResult(this.fragment, (String) obj, (android.os.Bundle) obj2);
    }
}
