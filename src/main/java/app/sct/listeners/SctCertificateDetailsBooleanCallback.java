package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Adapts the callback to SctCertificateDetailsFragment.onPremiumChanged; a non-Boolean argument
 * fails the cast, null passes through.
 */
public final class SctCertificateDetailsBooleanCallback implements kotlin.jvm.functions.Function1 {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsBooleanCallback(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.onPremiumChanged((Boolean) obj);
        return kotlin.Unit.INSTANCE;
    }
}
