/*
 * Stateless dialog button listener that hands the dialog and the pressed button's index to the
 * static dismissDialog.
 */
package app.sct.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

public final class CertificatesStaticDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SctCertificatesFragment.dismissDialog(dialogInterface, i);
    }
}
