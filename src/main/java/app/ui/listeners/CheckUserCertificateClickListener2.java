package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetCheckUserCertificate;

/**
 * Forwards add clicks to the check certificate sheet; view details clicks use
 * CheckUserCertificateClickListener.
 */
public final class CheckUserCertificateClickListener2 implements View.OnClickListener {
    public final BottomSheetCheckUserCertificate bottomSheet;

    public CheckUserCertificateClickListener2(BottomSheetCheckUserCertificate bottomSheetCheckUserCertificate) {
        this.bottomSheet = bottomSheetCheckUserCertificate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onAddClick(view);
    }
}
