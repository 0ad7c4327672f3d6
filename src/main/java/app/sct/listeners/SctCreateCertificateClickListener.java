package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCreateCertificateFragment;

/**
 * Clicks go to SctCreateCertificateFragment.onNavigationClick with the clicked view, passing the
 * held fragment first.
 */
public final class SctCreateCertificateClickListener implements android.view.View.OnClickListener {

    public final SctCreateCertificateFragment fragment;

    public SctCreateCertificateClickListener(SctCreateCertificateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.onNavigationClick(view);
    }
}
