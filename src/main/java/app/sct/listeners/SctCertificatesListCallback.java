package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Adapts the one-argument callback to SctCertificatesFragment.applyUserCertificates; a non-List
 * argument fails the cast.
 */
public final class SctCertificatesListCallback implements kotlin.jvm.functions.Function1 {

    public final SctCertificatesFragment fragment;

    public SctCertificatesListCallback(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.fragment.applyUserCertificates((java.util.List) obj);
    }
}
