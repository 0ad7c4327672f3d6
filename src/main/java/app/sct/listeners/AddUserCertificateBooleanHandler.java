/*
 * Adapts a one-argument Kotlin function to the static loadAdView, passing the view and fragment
 * fixed at construction along with the incoming Boolean.
 */
package app.sct.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.SctAddUserCertificateFragment;

public final class AddUserCertificateBooleanHandler implements Function1 {
    public final View view;
    public final SctAddUserCertificateFragment fragment;

    public AddUserCertificateBooleanHandler(View view, SctAddUserCertificateFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException here, while null passes the cast.
        return SctAddUserCertificateFragment.loadAdView(this.view, this.fragment, (Boolean) obj);
    }
}
