/*
 * One-argument Kotlin function that casts its argument to Boolean and returns what the static
 * applyPremiumState yields for the captured fragment and that value.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.SctShareCertificateFragment;

public final class ShareCertificateBooleanHandler implements Function1 {
    public final SctShareCertificateFragment fragment;

    public ShareCertificateBooleanHandler(SctShareCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        return SctShareCertificateFragment.applyPremiumState(this.fragment, (Boolean) obj);
    }
}
