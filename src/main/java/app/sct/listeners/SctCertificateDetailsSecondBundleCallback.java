package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Passes the result key and bundle to SctCertificateDetailsFragment.onSecondBundleResult;
 * non-String or non-Bundle arguments fail the casts.
 */
public final class SctCertificateDetailsSecondBundleCallback implements functions.AuthResultListener {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsSecondBundleCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onResult(Object obj, Object obj2) {
        return SctCertificateDetailsFragment.onSecondBundleResult(this.fragment, (String) obj, (android.os.Bundle) obj2);
    }
}
