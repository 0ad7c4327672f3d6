package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;

/**
 * Clicks are routed to SctCreateCertificateFragment.onSubjectModeClick with the clicked view and
 * the held fragment.
 */
public final class SctCreateCertificateSubmitClickListener implements android.view.View.OnClickListener {

    public final SctCreateCertificateFragment fragment;

    public SctCreateCertificateSubmitClickListener(SctCreateCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.onSubjectModeClick(view);
    }
}
