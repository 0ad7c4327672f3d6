/*
 * Routes a click to the signature-result bottom sheet's shareSignature with the clicked view; the
 * listener adds no behaviour of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSignatureResult;

public final class SignatureResultShareSignatureClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and not null-checked; a null reference fails only when a click
     * arrives.
     */
    public final BottomSheetSignatureResult bottomSheet;

    public SignatureResultShareSignatureClickListener(BottomSheetSignatureResult bottomSheetSignatureResult) {
        this.bottomSheet = bottomSheetSignatureResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.shareSignature(view);
    }
}
