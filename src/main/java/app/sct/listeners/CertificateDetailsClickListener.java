package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Keeps the fragment referenced while attached; each click goes to togglePublicKeyExpanded with the clicked
 * view.
 */
public final class CertificateDetailsClickListener implements View.OnClickListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsClickListener(SctCertificateDetailsFragment sctCertificateDetailsFragment) {
        this.fragment = sctCertificateDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.togglePublicKeyExpanded(view);
    }
}
