/*
 * Sends each click to the static BottomSheetKeyExchangeResult.onViewClicked, passing the stored
 * bottom sheet first and the clicked view second.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyExchangeResult;

public final class KeyExchangeResultViewClickListener implements View.OnClickListener {
    public final BottomSheetKeyExchangeResult bottomSheet;

    public KeyExchangeResultViewClickListener(BottomSheetKeyExchangeResult bottomSheetKeyExchangeResult) {
        this.bottomSheet = bottomSheetKeyExchangeResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The call is static, so the bottom sheet instance comes from this field rather than
        // serving as the receiver.
        BottomSheetKeyExchangeResult.onViewClicked(this.bottomSheet, view);
    }
}
