package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Click listener that calls showFeedbackDialog on the fragment given at construction, passing the
 * clicked view.
 */
public final class CertificateDetailsTertiaryClickListener implements View.OnClickListener {
    public final SctCertificateDetailsFragment fragment;

    public CertificateDetailsTertiaryClickListener(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showFeedbackDialog(view);
    }
}
