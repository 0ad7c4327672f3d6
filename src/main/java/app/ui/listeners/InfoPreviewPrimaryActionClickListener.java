/*
 * Passes a click to the info-preview bottom sheet's onPrimaryAction with the clicked view, so the
 * action's behaviour stays in the bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetInfoPreview;

public final class InfoPreviewPrimaryActionClickListener implements View.OnClickListener {
    /**
     * Assigned once in the constructor and not checked for null before use.
     */
    public final BottomSheetInfoPreview bottomSheet;

    public InfoPreviewPrimaryActionClickListener(BottomSheetInfoPreview bottomSheetInfoPreview) {
        this.bottomSheet = bottomSheetInfoPreview;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onPrimaryAction(view);
    }
}
