package app.sct.listeners;

import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final /* synthetic */ class SctCertificatesApplyAdFreeStateCallback implements Function1 {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesApplyAdFreeStateCallback(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // The value must be a Boolean or null, otherwise the cast throws; applyAdFreeState's
        // result is returned unchanged.
        return this.fragment.applyAdFreeState((Boolean) obj);
    }
}
