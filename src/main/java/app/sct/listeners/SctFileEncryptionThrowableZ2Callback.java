package app.sct.listeners;

import functions.Function1;

import tasks.BackupTask;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

/**
 * Captures the BackupTask at construction so onSaveError receives that task alongside the error;
 * the argument must be a Throwable or null.
 */
public final /* synthetic */ class SctFileEncryptionThrowableZ2Callback implements Function1 {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public final /* synthetic */ BackupTask task;

    public /* synthetic */ SctFileEncryptionThrowableZ2Callback(SctFileEncryptionFragment sctFileEncryptionFragment, BackupTask backupTask) {
        this.fragment = sctFileEncryptionFragment;
        this.task = backupTask;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return SctFileEncryptionFragment.onSaveError(this.fragment, this.task, (Throwable) obj);
    }
}
