package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

/**
 * Forwards each click with the clicked view to onCopyClicked on the fragment set at
 * construction.
 */
public final class CertificateFormatsCopyClickListener implements View.OnClickListener {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsCopyClickListener(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    @Override
    public final void onClick(View view) {
        SctCertificateFormatsFragment.onCopyClicked(this.fragment, view);
    }
}
