package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetBackupResult;

import f.a_2;
import f.b_2;

/**
 * Casts its result to f.a_2 for the sheet; any other type throws ClassCastException.
 */
public final class BackupResultResultListener implements b_2 {
    public final BottomSheetBackupResult bottomSheet;

    public BackupResultResultListener(BottomSheetBackupResult bottomSheetBackupResult) {
        this.bottomSheet = bottomSheetBackupResult;
    }

    @Override // f.b_2
    public final void a(Object obj) {
        BottomSheetBackupResult.onCreateResult(this.bottomSheet, (a_2) obj);
    }
}
