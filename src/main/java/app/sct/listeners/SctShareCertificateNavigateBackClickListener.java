/*
 * Sends a click on the view it is set on to the static navigateBack of
 * SctShareCertificateFragment, with the fragment given at construction as the first argument and
 * the clicked view second.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctShareCertificateFragment;

public final /* synthetic */ class SctShareCertificateNavigateBackClickListener implements View.OnClickListener {

    public final /* synthetic */ SctShareCertificateFragment fragment;

    public /* synthetic */ SctShareCertificateNavigateBackClickListener(SctShareCertificateFragment sctShareCertificateFragment) {
        this.fragment = sctShareCertificateFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SctShareCertificateFragment.navigateBack(this.fragment, view);
    }
}
