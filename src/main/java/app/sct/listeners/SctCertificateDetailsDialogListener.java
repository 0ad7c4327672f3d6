package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Forwards dialog clicks, with the dialog and the button or item index, to
 * SctCertificateDetailsFragment.deleteCertificate for the held fragment.
 */
public final class SctCertificateDetailsDialogListener implements android.content.DialogInterface.OnClickListener {

    public final SctCertificateDetailsFragment fragment;

    public SctCertificateDetailsDialogListener(SctCertificateDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        this.fragment.deleteCertificate(dialogInterface);
    }
}
