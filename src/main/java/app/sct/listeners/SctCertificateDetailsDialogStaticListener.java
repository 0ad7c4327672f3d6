package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificateDetailsFragment;

/**
 * Stateless; dialog clicks go to the static SctCertificateDetailsFragment.dismissDialog
 * without any fragment.
 */
public final class SctCertificateDetailsDialogStaticListener implements android.content.DialogInterface.OnClickListener {


    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        SctCertificateDetailsFragment.dismissDialog(dialogInterface);
    }
}
