package app.administration.listeners;

import android.widget.CompoundButton;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Forwards to handleProtectedToggle. z is the new state, and a setChecked call that changes
 * state also fires this.
 */
public final class BackupRestoreProtectedCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreProtectedCheckedListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.handleProtectedToggle(compoundButton, isChecked);
    }
}
