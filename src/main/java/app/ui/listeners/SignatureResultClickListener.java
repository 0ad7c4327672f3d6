package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSignatureResult;

/**
 * Forwards copy clicks to the signature result sheet; the share button uses
 * SignatureResultShareSignatureClickListener.
 */
public final class SignatureResultClickListener implements View.OnClickListener {
    public final BottomSheetSignatureResult bottomSheet;

    public SignatureResultClickListener(BottomSheetSignatureResult bottomSheetSignatureResult) {
        this.bottomSheet = bottomSheetSignatureResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.copySignature(view);
    }
}
