/*
 * Routes checked-state changes of a Material toggle-button group to the fragment's
 * handleBackupTypeChange, passing on the group, the button id and the new state.
 */
package app.administration.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

public final class BackupRestoreToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreToggleListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        this.fragment.handleBackupTypeChange(materialButtonToggleGroup, checkedId, isChecked);
    }
}
