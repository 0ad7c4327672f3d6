package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateFormatsFragment;

/**
 * Each click goes with its view to onShareClicked on the fragment held from construction onward.
 */
public final class CertificateFormatsShareClickListener implements View.OnClickListener {
    public final SctCertificateFormatsFragment fragment;

    public CertificateFormatsShareClickListener(SctCertificateFormatsFragment sctCertificateFormatsFragment) {
        this.fragment = sctCertificateFormatsFragment;
    }

    @Override
    public final void onClick(View view) {
        SctCertificateFormatsFragment.onShareClicked(this.fragment, view);
    }
}
