package app.ui.listeners2;

import functions.Function1;
import tasks.BackupTask;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Failure callback that pairs a fragment with the BackupTask it concerns.
 */
public final class BackupRestoreErrorHandler implements Function1 {
    public final BackupRestoreFragment fragment;
    public final BackupTask task;

    public BackupRestoreErrorHandler(BackupRestoreFragment fragment, BackupTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final Object invoke(Object obj) {
        return BackupRestoreFragment.onResultFailure(this.fragment, this.task, (Throwable) obj);
    }
}
