package app.sct.listeners;

import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final /* synthetic */ class SctCertificatesApplySortingCallback implements Function1 {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesApplySortingCallback(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // The value must be an Integer or null, otherwise the cast throws;
        // applySorting's result is returned unchanged.
        return this.fragment.applySorting((Integer) obj);
    }
}
