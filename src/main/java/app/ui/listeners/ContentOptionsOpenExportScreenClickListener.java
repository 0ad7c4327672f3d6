/*
 * Sends a click to the content-options bottom sheet's openExportScreen with the clicked view, so
 * the bottom sheet handles the whole action.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetContentOptions;

public final class ContentOptionsOpenExportScreenClickListener implements View.OnClickListener {
    /**
     * The only state, assigned once in the constructor, so the listener is bound to this one
     * bottom sheet.
     */
    public final BottomSheetContentOptions bottomSheet;

    public ContentOptionsOpenExportScreenClickListener(BottomSheetContentOptions bottomSheetContentOptions) {
        this.bottomSheet = bottomSheetContentOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.openExportScreen(view);
    }
}
