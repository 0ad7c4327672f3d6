package app.administration.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.administration.DataStoreFragment;

/**
 * Holds no fragment, so only the dialog and button index reach dismissDialog.
 */
public final class DataStoreDeleteCancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DataStoreFragment.dismissDialog(dialogInterface, i);
    }
}
