package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;

/**
 * Adapts the callback to SctCreateCertificateFragment.onPremiumStatusChanged; a non-Boolean argument
 * fails the cast, null passes through.
 */
public final class SctCreateCertificateBooleanCallback implements kotlin.jvm.functions.Function1 {

    public final SctCreateCertificateFragment fragment;

    public SctCreateCertificateBooleanCallback(SctCreateCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.fragment.onPremiumStatusChanged((Boolean) obj);
    }
}
