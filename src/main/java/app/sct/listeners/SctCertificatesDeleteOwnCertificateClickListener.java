package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Forwards clicks to deleteOwnCertificate, passing the fragment held since construction and the view
 * that was clicked.
 */
public final /* synthetic */ class SctCertificatesDeleteOwnCertificateClickListener implements View.OnClickListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesDeleteOwnCertificateClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.deleteOwnCertificate(view);
    }
}
