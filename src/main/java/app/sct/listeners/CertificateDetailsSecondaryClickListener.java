package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Click listener that calls navigateBack on the fragment passed at construction, along with the
 * clicked view.
 */
public final class CertificateDetailsSecondaryClickListener implements View.OnClickListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsSecondaryClickListener(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateBack(view);
    }
}
