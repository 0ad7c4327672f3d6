/*
 * Forwards each click to BottomSheetKeyExchangeResult through its static onCopyClicked, supplying
 * the sheet held since construction as the first argument and the clicked view as the second.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyExchangeResult;

public final class KeyExchangeResultClickListener implements View.OnClickListener {
    public final BottomSheetKeyExchangeResult bottomSheet;

    public KeyExchangeResultClickListener(BottomSheetKeyExchangeResult bottomSheetKeyExchangeResult) {
        this.bottomSheet = bottomSheetKeyExchangeResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetKeyExchangeResult.onCopyClicked(this.bottomSheet, view);
    }
}
