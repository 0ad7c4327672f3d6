package app.sct.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

/**
 * Holds no state, so closeDialog gets only the dialog and the pressed button's identifier.
 */
public final /* synthetic */ class KeystoreCloseDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        KeystoreFragment.closeDialog(dialogInterface, which);
    }
}
