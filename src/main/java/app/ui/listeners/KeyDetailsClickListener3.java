package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyDetails;

/**
 * Forwards copy clicks to the key details sheet it was built with.
 */
public final class KeyDetailsClickListener3 implements View.OnClickListener {
    public final BottomSheetKeyDetails bottomSheet;

    public KeyDetailsClickListener3(BottomSheetKeyDetails bottomSheetKeyDetails) {
        this.bottomSheet = bottomSheetKeyDetails;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onCopyClick(view);
    }
}
