package app.administration.listeners;

import android.widget.CompoundButton;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Forwards to handleEncryptedToggle. z is the new checked state, and programmatic setChecked
 * changes fire this too.
 */
public final class BackupRestoreEncryptedCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreEncryptedCheckedListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.handleEncryptedToggle(compoundButton, isChecked);
    }
}
