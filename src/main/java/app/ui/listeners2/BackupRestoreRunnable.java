package app.ui.listeners2;

import tasks.BackupTask;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Binds the fragment and BackupTask so onReadResult runs on whichever thread calls run().
 */
public final class BackupRestoreRunnable implements Runnable {
    public final BackupRestoreFragment fragment;
    public final BackupTask task;

    public BackupRestoreRunnable(BackupRestoreFragment fragment, BackupTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        BackupRestoreFragment.onReadResult(this.fragment, this.task);
    }
}
