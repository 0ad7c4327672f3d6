package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Forwards clicks, with the clicked view, to SctCertificateDetailsFragment.showDeleteDialogAction,
 * passing the held fragment first.
 */
public final class SctCertificateDetailsActionClickListener implements android.view.View.OnClickListener {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsActionClickListener(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.showDeleteDialogAction(view);
    }
}
