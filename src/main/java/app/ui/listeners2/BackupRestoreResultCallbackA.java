package app.ui.listeners2;

import android.os.Bundle;

import functions.AuthResultListener;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * The key fixed at construction goes to onExportAuthResult with each result.
 */
public final class BackupRestoreResultCallbackA implements AuthResultListener {
    public final BackupRestoreFragment fragment;
    public final String key;

    public BackupRestoreResultCallbackA(BackupRestoreFragment fragment, String str) {
        this.fragment = fragment;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return BackupRestoreFragment.onExportAuthResult(this.fragment, this.key, (String) obj, (Bundle) obj2);
    }
}
