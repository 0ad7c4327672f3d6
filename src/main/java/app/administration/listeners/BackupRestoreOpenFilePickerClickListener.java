package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Click listener for openFilePicker. The clicked view is passed along with the captured fragment.
 */
public final class BackupRestoreOpenFilePickerClickListener implements View.OnClickListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreOpenFilePickerClickListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openFilePicker(view);
    }
}
