package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;

/**
 * Clicks are routed to SctCreateCertificateFragment.onCreateClick with the clicked view, passing
 * the held fragment first.
 */
public final class SctCreateCertificateTapClickListener implements android.view.View.OnClickListener {

    public final SctCreateCertificateFragment fragment;

    public SctCreateCertificateTapClickListener(SctCreateCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.onCreateClick(view);
    }
}
