package app.sct.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

public final /* synthetic */ class KeystoreClearKeystoreDialogClickListener implements DialogInterface.OnClickListener {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreClearKeystoreDialogClickListener(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Forwards the dialog and the pressed button's identifier to clearKeystore, after the
        // fragment captured at construction.
        KeystoreFragment.clearKeystore(this.fragment, dialogInterface, which);
    }
}
