package app.ui.listeners2;

import android.os.Bundle;

import functions.AuthResultListener;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Forwards to onRestoreAuthResult. The first argument must be a String and the second a Bundle, or
 * the casts throw.
 */
public final class BackupRestoreResultCallbackB implements AuthResultListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreResultCallbackB(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return BackupRestoreFragment.onRestoreAuthResult(this.fragment, (String) obj, (Bundle) obj2);
    }
}
