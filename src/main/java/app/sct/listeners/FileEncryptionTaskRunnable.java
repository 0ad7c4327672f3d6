package app.sct.listeners;

import common.BackupTask;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionTaskRunnable implements Runnable {
    public final SctFileEncryptionFragment fragment;
    public final BackupTask result;

    public FileEncryptionTaskRunnable(SctFileEncryptionFragment fragment, BackupTask result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        // Inputs are fixed at construction; each run passes the same fragment and task to runTask.
        SctFileEncryptionFragment.runTask(this.fragment, this.result);
    }
}
