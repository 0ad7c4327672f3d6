package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Click listener for startRestore. The clicked view is passed along with the captured
 * fragment.
 */
public final class BackupRestoreStartRestoreClickListener implements View.OnClickListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreStartRestoreClickListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.startRestore(view);
    }
}
