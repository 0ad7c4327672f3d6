package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetUpdateCertificate;

import O5.l_2;

/**
 * Casts its argument to Boolean; any other type throws ClassCastException before the sheet sees
 * it.
 */
public final class UpdateCertificateBooleanListener implements l_2 {
    public final BottomSheetUpdateCertificate bottomSheet;

    public UpdateCertificateBooleanListener(BottomSheetUpdateCertificate bottomSheetUpdateCertificate) {
        this.bottomSheet = bottomSheetUpdateCertificate;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        return BottomSheetUpdateCertificate.updatePremiumState(this.bottomSheet, (Boolean) obj);
    }
}
