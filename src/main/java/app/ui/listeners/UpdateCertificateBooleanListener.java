/*
 * Kotlin Function1 adapter that casts its argument to Boolean and returns whatever
 * applyPremiumState on the held BottomSheetUpdateCertificate returns.
 */
package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetUpdateCertificate;

import kotlin.jvm.functions.Function1;

public final class UpdateCertificateBooleanListener implements Function1 {
    public final BottomSheetUpdateCertificate bottomSheet;

    public UpdateCertificateBooleanListener(BottomSheetUpdateCertificate bottomSheetUpdateCertificate) {
        this.bottomSheet = bottomSheetUpdateCertificate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException before the sheet is reached.
        return this.bottomSheet.applyPremiumState((Boolean) obj);
    }
}
