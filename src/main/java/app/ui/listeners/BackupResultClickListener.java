package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetBackupResult;

/**
 * Forwards save clicks to the backup result sheet; share clicks use BackupResultShareBackupFileClickListener.
 */
public final class BackupResultClickListener implements View.OnClickListener {
    public final BottomSheetBackupResult bottomSheet;

    public BackupResultClickListener(BottomSheetBackupResult bottomSheetBackupResult) {
        this.bottomSheet = bottomSheetBackupResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.launchSaveDialog(view);
    }
}
