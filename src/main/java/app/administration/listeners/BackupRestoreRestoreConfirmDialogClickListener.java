package app.administration.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Dialog listener forwarding to handleRestoreConfirm. i is the dialog's button or item index and is
 * passed through unchanged.
 */
public final class BackupRestoreRestoreConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreRestoreConfirmDialogClickListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.handleRestoreConfirm(dialogInterface, i);
    }
}
