/*
 * Forwards cancellation of a dialog to the static ScryptFragment.onProgressDismissed, passing
 * along a holder for a coroutine Job.
 */
package app.checksums.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptDialogCancelListener implements
        DialogInterface.OnCancelListener {

    /**
     * A Ref holder rather than the Job itself, so a Job stored into it after this listener is
     * created is still seen when the dialog is cancelled.
     */
    public final Ref.ObjectRef<Job> taskRef;

    public ScryptDialogCancelListener(Ref.ObjectRef<Job> taskRef) {
        this.taskRef = taskRef;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ScryptFragment.onProgressDismissed(this.taskRef, dialogInterface);
    }
}
