package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Forwards clicks to deleteAllUserCertificates with the fragment captured at construction and the clicked
 * view, in that order.
 */
public final /* synthetic */ class SctCertificatesDeleteAllUserCertificatesClickListener implements View.OnClickListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesDeleteAllUserCertificatesClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.deleteAllUserCertificates(view);
    }
}
