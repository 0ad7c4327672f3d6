package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Adapts the callback to SctCertificateDetailsFragment.onBooleanResult; a non-Boolean argument
 * fails the cast, null passes through.
 */
public final class SctCertificateDetailsBooleanCallback implements functions.Function1 {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsBooleanCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return SctCertificateDetailsFragment.onBooleanResult(this.fragment, (Boolean) obj);
    }
}
