/*
 * Stateless dialog button listener that hands the dialog and button identifier to
 * KeystoreFragment.dismissDialog.
 */
package app.sct.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

public final /* synthetic */ class KeystoreDismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // No fragment is passed, since this static method is reached through the class.
        KeystoreFragment.dismissDialog(dialogInterface, which);
    }
}
