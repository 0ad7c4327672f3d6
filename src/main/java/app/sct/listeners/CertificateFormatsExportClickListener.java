package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

/**
 * Every click is handed with its view to onExportClicked; the fragment reference is final.
 */
public final class CertificateFormatsExportClickListener implements View.OnClickListener {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsExportClickListener(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    @Override
    public final void onClick(View view) {
        SctCertificateFormatsFragment.onExportClicked(this.fragment, view);
    }
}
