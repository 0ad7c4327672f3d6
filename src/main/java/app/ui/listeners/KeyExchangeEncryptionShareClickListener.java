/*
 * Relays a share button's click to the key exchange encryption sheet given at construction, by
 * handing that sheet and the clicked view to a static method of the sheet class.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetKeyExchangeEncryption;

/**
 * Forwards share clicks to the key exchange encryption sheet; copy clicks use
 * KeyExchangeEncryptionClickListener.
 */
public final class KeyExchangeEncryptionShareClickListener implements View.OnClickListener {
    public final BottomSheetKeyExchangeEncryption bottomSheet;

    public KeyExchangeEncryptionShareClickListener(BottomSheetKeyExchangeEncryption bottomSheetKeyExchangeEncryption) {
        this.bottomSheet = bottomSheetKeyExchangeEncryption;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // onShareClicked is static, so the stored sheet is passed in explicitly as its first
        // argument.
        BottomSheetKeyExchangeEncryption.onShareClicked(this.bottomSheet, view);
    }
}
