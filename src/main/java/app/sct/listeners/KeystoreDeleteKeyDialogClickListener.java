/*
 * Binds one fragment and one Key at construction, and on each dialog button press passes both,
 * with the dialog and button identifier, to KeystoreFragment.deleteKey.
 */
package app.sct.listeners;

import android.content.DialogInterface;

import app.certificate.Key;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

public final /* synthetic */ class KeystoreDeleteKeyDialogClickListener implements DialogInterface.OnClickListener {

    public final /* synthetic */ KeystoreFragment fragment;

    public final /* synthetic */ Key key;

    public /* synthetic */ KeystoreDeleteKeyDialogClickListener(KeystoreFragment keystoreFragment, Key key) {
        this.fragment = keystoreFragment;
        // The key stays fixed for this listener's lifetime, so a dialog for another key needs a
        // new instance.
        this.key = key;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        KeystoreFragment.deleteKey(this.fragment, this.key, dialogInterface, which);
    }
}
