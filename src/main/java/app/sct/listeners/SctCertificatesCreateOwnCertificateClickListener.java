package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Forwards clicks to createOwnCertificate with the fragment captured at construction, which stays
 * referenced while this listener is attached.
 */
public final /* synthetic */ class SctCertificatesCreateOwnCertificateClickListener implements View.OnClickListener {

    public final /* synthetic */ SctCertificatesFragment fragment;

    public /* synthetic */ SctCertificatesCreateOwnCertificateClickListener(SctCertificatesFragment sctCertificatesFragment) {
        this.fragment = sctCertificatesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.createOwnCertificate(view);
    }
}
