package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Forwards clicks to addUserCertificate with the fragment held since construction and the view
 * that was clicked.
 */
public final /* synthetic */ class SctCertificatesAddUserCertificateClickListener implements View.OnClickListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesAddUserCertificateClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.addUserCertificate(view);
    }
}
