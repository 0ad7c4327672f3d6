/*
 * Bridges the Activity Result API to BottomSheetExportContent: the sheet reference is fixed when
 * the listener is built, and every ActivityResult goes straight to handleFileResult.
 */
package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetExportContent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands the file result of the document creator to the export sheet.
 */
public final class ExportContentResultListener implements ActivityResultCallback<ActivityResult> {
    public final BottomSheetExportContent bottomSheet;

    public ExportContentResultListener(BottomSheetExportContent bottomSheetExportContent) {
        this.bottomSheet = bottomSheetExportContent;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        // The result is passed whole, without checking its code or data, so cancelled or empty
        // results also reach the sheet.
        this.bottomSheet.handleFileResult(result);
    }
}
