package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetUpdateCertificate;

import O5.l_2;
import app.certificate.Certificate2;

/**
 * Casts its argument to Certificate2 for the sheet; any other type throws ClassCastException.
 */
public final class UpdateCertificateValueListener implements l_2 {
    public final BottomSheetUpdateCertificate bottomSheet;

    public UpdateCertificateValueListener(BottomSheetUpdateCertificate bottomSheetUpdateCertificate) {
        this.bottomSheet = bottomSheetUpdateCertificate;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        return BottomSheetUpdateCertificate.updateCertificateValue(this.bottomSheet, (Certificate2) obj);
    }
}
