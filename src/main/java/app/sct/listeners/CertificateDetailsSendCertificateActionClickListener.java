package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Click listener that calls sendCertificateAction on the fragment given at construction, passing the
 * clicked view.
 */
public final class CertificateDetailsSendCertificateActionClickListener implements View.OnClickListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsSendCertificateActionClickListener(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.sendCertificateAction(view);
    }
}
