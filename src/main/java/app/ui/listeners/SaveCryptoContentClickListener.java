/*
 * Click adapter that passes the clicked view to onSaveClick on the BottomSheetSaveCryptoContent it
 * was built with; the final sheet reference is its only state.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSaveCryptoContent;

public final class SaveCryptoContentClickListener implements View.OnClickListener {
    public final BottomSheetSaveCryptoContent bottomSheet;

    public SaveCryptoContentClickListener(BottomSheetSaveCryptoContent bottomSheetSaveCryptoContent) {
        this.bottomSheet = bottomSheetSaveCryptoContent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onSaveClick(view);
    }
}
