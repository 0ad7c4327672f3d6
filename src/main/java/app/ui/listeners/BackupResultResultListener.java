/*
 * Adapts an Activity Result API callback to BottomSheetBackupResult: the sheet is fixed at
 * construction, and each ActivityResult is passed on unchanged to handleCreateResult.
 */
package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetBackupResult;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands the result of the save dialog to the sheet.
 */
public final class BackupResultResultListener implements ActivityResultCallback<ActivityResult> {
    public final BottomSheetBackupResult bottomSheet;

    public BackupResultResultListener(BottomSheetBackupResult bottomSheetBackupResult) {
        this.bottomSheet = bottomSheetBackupResult;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        // No result code or data is inspected here, so cancelled results reach the sheet as well.
        this.bottomSheet.handleCreateResult(obj);
    }
}
