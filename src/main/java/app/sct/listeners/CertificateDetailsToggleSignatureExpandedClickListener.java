package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Sends each click with its view to toggleSignatureExpanded; one instance is bound to one fragment for its
 * lifetime.
 */
public final class CertificateDetailsToggleSignatureExpandedClickListener implements View.OnClickListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsToggleSignatureExpandedClickListener(SctCertificateDetailsFragment sctCertificateDetailsFragment) {
        this.fragment = sctCertificateDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.toggleSignatureExpanded(view);
    }
}
