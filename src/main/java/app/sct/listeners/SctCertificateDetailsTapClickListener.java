package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Forwards clicks, with the clicked view, to SctCertificateDetailsFragment.toggleDeviceAuth, passing
 * the held fragment first.
 */
public final class SctCertificateDetailsTapClickListener implements android.view.View.OnClickListener {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsTapClickListener(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.toggleDeviceAuth(view);
    }
}
