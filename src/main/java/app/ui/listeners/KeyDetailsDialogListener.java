/*
 * Dialog button adapter: whichever button fires, the dialog and its which value go unchanged to
 * onDeleteConfirmClick on the fixed BottomSheetKeyDetails, so this listener does not tell buttons
 * apart.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyDetails;

public final class KeyDetailsDialogListener implements DialogInterface.OnClickListener {
    public final BottomSheetKeyDetails bottomSheet;

    public KeyDetailsDialogListener(BottomSheetKeyDetails bottomSheetKeyDetails) {
        this.bottomSheet = bottomSheetKeyDetails;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.bottomSheet.onDeleteConfirmClick(dialogInterface, which);
    }
}
