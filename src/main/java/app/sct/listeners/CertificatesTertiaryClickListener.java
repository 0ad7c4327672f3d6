package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesTertiaryClickListener implements View.OnClickListener {
    public final SctCertificatesFragment fragment;

    public CertificatesTertiaryClickListener(SctCertificatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Forwards each click to showOwnCertificateFormats with the captured fragment and the
        // clicked view.
        this.fragment.showOwnCertificateFormats(view);
    }
}
