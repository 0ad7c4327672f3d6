package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

/**
 * Forwards each click with the clicked view to navigateBack on the fragment fixed at
 * construction.
 */
public final class CertificateFormatsClickListener implements View.OnClickListener {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsClickListener(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    @Override
    public final void onClick(View view) {
        SctCertificateFormatsFragment.navigateBack(this.fragment, view);
    }
}
