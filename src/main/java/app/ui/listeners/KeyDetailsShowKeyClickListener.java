package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyDetails;

/**
 * Forwards a click to the key-details bottom sheet's onShowKeyClick with the clicked view; the
 * listener adds no logic of its own.
 */
public final class KeyDetailsShowKeyClickListener implements View.OnClickListener {
    public final BottomSheetKeyDetails bottomSheet;

    /**
     * Stores the given bottom sheet as is; a null one fails only at click time.
     */
    public KeyDetailsShowKeyClickListener(BottomSheetKeyDetails bottomSheetKeyDetails) {
        this.bottomSheet = bottomSheetKeyDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onShowKeyClick(view);
    }
}
