package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetUpdateCertificate;

import kotlin.jvm.functions.Function1;
import app.certificate.Certificate;

/**
 * Casts its argument to Certificate for the sheet; any other type throws ClassCastException.
 */
public final class UpdateCertificateValueListener implements Function1 {
    public final BottomSheetUpdateCertificate bottomSheet;

    public UpdateCertificateValueListener(BottomSheetUpdateCertificate bottomSheetUpdateCertificate) {
        this.bottomSheet = bottomSheetUpdateCertificate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return this.bottomSheet.applyCertificate((Certificate) obj);
    }
}
