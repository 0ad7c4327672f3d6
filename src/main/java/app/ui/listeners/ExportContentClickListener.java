/*
 * Forwards each click, with its view, to launchCreateDocument on the BottomSheetExportContent
 * fixed at construction; the listener itself keeps no other state.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetExportContent;

public final class ExportContentClickListener implements View.OnClickListener {
    public final BottomSheetExportContent bottomSheet;

    public ExportContentClickListener(BottomSheetExportContent bottomSheetExportContent) {
        this.bottomSheet = bottomSheetExportContent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.launchCreateDocument(view);
    }
}
