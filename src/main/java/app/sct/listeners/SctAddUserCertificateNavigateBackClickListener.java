/*
 * Forwards each click, with the clicked view, to SctAddUserCertificateFragment.navigateBack
 * together with the fragment captured at construction.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctAddUserCertificateFragment;

public final /* synthetic */ class SctAddUserCertificateNavigateBackClickListener implements View.OnClickListener {

    public final /* synthetic */ SctAddUserCertificateFragment fragment;

    public /* synthetic */ SctAddUserCertificateNavigateBackClickListener(SctAddUserCertificateFragment sctAddUserCertificateFragment) {
        this.fragment = sctAddUserCertificateFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // navigateBack is reached through the class with the fragment as first argument, not as an
        // instance call.
        SctAddUserCertificateFragment.navigateBack(this.fragment, view);
    }
}
