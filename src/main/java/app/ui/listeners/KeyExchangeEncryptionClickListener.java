/*
 * Click adapter for BottomSheetKeyExchangeEncryption that holds the sheet from construction and
 * forwards every click.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyExchangeEncryption;

/**
 * Forwards copy clicks to the key exchange encryption sheet; share clicks use
 * KeyExchangeEncryptionShareClickListener.
 */
public final class KeyExchangeEncryptionClickListener implements View.OnClickListener {
    public final BottomSheetKeyExchangeEncryption bottomSheet;

    public KeyExchangeEncryptionClickListener(BottomSheetKeyExchangeEncryption bottomSheetKeyExchangeEncryption) {
        this.bottomSheet = bottomSheetKeyExchangeEncryption;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The sheet's static onCopyClicked is called here, with the held sheet passed explicitly
        // as the first argument along with the clicked view.
        BottomSheetKeyExchangeEncryption.onCopyClicked(this.bottomSheet, view);
    }
}
