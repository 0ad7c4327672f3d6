package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

/**
 * Each click is routed with its view to onModulusConverterClicked; one instance stays bound to one fragment.
 */
public final class CertificateFormatsModulusConverterClickListener implements View.OnClickListener {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsModulusConverterClickListener(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    @Override
    public final void onClick(View view) {
        SctCertificateFormatsFragment.onModulusConverterClicked(this.fragment, view);
    }
}
