package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Forwards clicks to renewOwnCertificate with the fragment held since construction and the
 * clicked view.
 */
public final /* synthetic */ class SctCertificatesRenewOwnCertificateClickListener implements View.OnClickListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesRenewOwnCertificateClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.renewOwnCertificate(view);
    }
}
