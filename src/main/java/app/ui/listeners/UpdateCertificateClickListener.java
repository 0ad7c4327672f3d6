package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetUpdateCertificate;

/**
 * Forwards save clicks to the update certificate sheet; key size info clicks use
 * UpdateCertificateOpenUpgradeClickListener.
 */
public final class UpdateCertificateClickListener implements View.OnClickListener {
    public final BottomSheetUpdateCertificate bottomSheet;

    public UpdateCertificateClickListener(BottomSheetUpdateCertificate bottomSheetUpdateCertificate) {
        this.bottomSheet = bottomSheetUpdateCertificate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.saveCertificate(view);
    }
}
