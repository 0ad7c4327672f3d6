package app.administration.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Holds no fragment, so one instance can serve any dialog. It forwards to dismissDialog.
 */
public final class BackupRestoreDismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BackupRestoreFragment.dismissDialog(dialogInterface, i);
    }
}
