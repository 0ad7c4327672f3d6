package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetExportContent;

import f.a_2;
import f.b_2;

/**
 * Casts its file result to f.a_2 for the export sheet; other types throw ClassCastException.
 */
public final class ExportContentResultListener implements b_2 {
    public final BottomSheetExportContent bottomSheet;

    public ExportContentResultListener(BottomSheetExportContent bottomSheetExportContent) {
        this.bottomSheet = bottomSheetExportContent;
    }

    @Override // f.b_2
    public final void a(Object obj) {
        BottomSheetExportContent.onFileResult(this.bottomSheet, (a_2) obj);
    }
}
