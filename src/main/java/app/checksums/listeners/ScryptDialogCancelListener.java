package app.checksums.listeners;

import android.content.DialogInterface;

import P5.F_2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

/**
 * Forwards a dialog cancel to ScryptFragment.onProgressDismissed, together with the task reference
 * captured at construction.
 */
public final class ScryptDialogCancelListener implements
        DialogInterface.OnCancelListener {

    public final F_2 taskRef;

    public ScryptDialogCancelListener(F_2 taskRef) {
        this.taskRef = taskRef;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ScryptFragment.onProgressDismissed(this.taskRef, dialogInterface);
    }
}
