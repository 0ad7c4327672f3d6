package app.sct.listeners;

import common.BackupTask;
import functions.ValueHandler;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionErrorHandler implements ValueHandler {
    public final SctFileEncryptionFragment fragment;
    public final BackupTask result;

    public FileEncryptionErrorHandler(SctFileEncryptionFragment fragment, BackupTask result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value must be a Throwable or null, or the cast throws. The captured task is passed
        // alongside it.
        return SctFileEncryptionFragment.handleError(this.fragment, this.result, (Throwable) obj);
    }
}
