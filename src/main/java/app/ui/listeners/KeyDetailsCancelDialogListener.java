/*
 * Passes a dialog button click, with the dialog and its which code, to the static
 * BottomSheetKeyDetails.onCancelClick; the listener holds no state.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyDetails;

public final class KeyDetailsCancelDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BottomSheetKeyDetails.onCancelClick(dialogInterface, which);
    }
}
