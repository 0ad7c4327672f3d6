/*
 * Routes clicks, with the clicked view, to onEditClick on the BottomSheetKeyDetails supplied at
 * construction; no other state is kept.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyDetails;

public final class KeyDetailsClickListener implements View.OnClickListener {
    public final BottomSheetKeyDetails bottomSheet;

    public KeyDetailsClickListener(BottomSheetKeyDetails bottomSheetKeyDetails) {
        this.bottomSheet = bottomSheetKeyDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onEditClick(view);
    }
}
