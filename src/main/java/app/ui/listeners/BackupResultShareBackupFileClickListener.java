/*
 * Routes a click to the backup-result bottom sheet's shareBackupFile and passes the clicked view
 * along; the listener does nothing else.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetBackupResult;

public final class BackupResultShareBackupFileClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor and never checked for null, so a null bottom sheet surfaces as a
     * NullPointerException only when a click arrives.
     */
    public final BottomSheetBackupResult bottomSheet;

    public BackupResultShareBackupFileClickListener(BottomSheetBackupResult bottomSheetBackupResult) {
        this.bottomSheet = bottomSheetBackupResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.shareBackupFile(view);
    }
}
