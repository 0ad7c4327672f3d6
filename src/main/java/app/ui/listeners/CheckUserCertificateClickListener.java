package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetCheckUserCertificate;

/**
 * Forwards view details clicks to the check certificate sheet; add clicks use
 * CheckUserCertificateAddClickListener.
 */
public final class CheckUserCertificateClickListener implements View.OnClickListener {
    public final BottomSheetCheckUserCertificate bottomSheet;

    public CheckUserCertificateClickListener(BottomSheetCheckUserCertificate bottomSheetCheckUserCertificate) {
        this.bottomSheet = bottomSheetCheckUserCertificate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onSendClick(view);
    }
}
