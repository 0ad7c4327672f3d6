package app.sct.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.sct.SctCertificatesFragment;

/**
 * Holds no state; dismissDialog receives only the dialog and the pressed button's identifier, no
 * fragment.
 */
public final /* synthetic */ class SctCertificatesDeleteOwnCancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SctCertificatesFragment.dismissDialog(dialogInterface, which);
    }
}
