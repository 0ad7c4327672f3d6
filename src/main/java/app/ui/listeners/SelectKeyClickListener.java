/*
 * Sends each click to the static BottomSheetSelectKey.onToggleClicked, giving it the sheet fixed
 * at construction followed by the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSelectKey;

public final class SelectKeyClickListener implements View.OnClickListener {
    public final BottomSheetSelectKey bottomSheet;

    public SelectKeyClickListener(BottomSheetSelectKey bottomSheetSelectKey) {
        this.bottomSheet = bottomSheetSelectKey;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetSelectKey.onToggleClicked(this.bottomSheet, view);
    }
}
