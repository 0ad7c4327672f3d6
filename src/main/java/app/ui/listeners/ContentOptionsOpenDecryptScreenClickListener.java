/*
 * Sends a click to the content-options bottom sheet's openDecryptScreen with the clicked view; the
 * listener has no state beyond that bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetContentOptions;

public final class ContentOptionsOpenDecryptScreenClickListener implements View.OnClickListener {
    public final BottomSheetContentOptions bottomSheet;

    /**
     * The reference is kept as given; a null one fails only when a click arrives.
     */
    public ContentOptionsOpenDecryptScreenClickListener(BottomSheetContentOptions bottomSheetContentOptions) {
        this.bottomSheet = bottomSheetContentOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.openDecryptScreen(view);
    }
}
