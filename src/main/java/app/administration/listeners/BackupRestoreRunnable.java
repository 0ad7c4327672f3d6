package app.administration.listeners;

import kotlin.jvm.internal.Ref;

import types.ErrorType;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Binds the fragment and the read's result holder so handleReadResult runs on whichever thread calls run().
 */
public final class BackupRestoreRunnable implements Runnable {
    public final BackupRestoreFragment fragment;
    public final Ref.ObjectRef<ErrorType> task;

    public BackupRestoreRunnable(BackupRestoreFragment fragment, Ref.ObjectRef<ErrorType> task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        this.fragment.handleReadResult(this.task);
    }
}
