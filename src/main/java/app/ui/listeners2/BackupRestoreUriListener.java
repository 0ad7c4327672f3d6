package app.ui.listeners2;

import android.net.Uri;

import results.ResultListener;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

public final class BackupRestoreUriListener implements ResultListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreUriListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        BackupRestoreFragment.forwardPickedUri(this.fragment, (Uri) obj);
    }
}
