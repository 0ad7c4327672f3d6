/*
 * Kotlin Function1 adapter that casts its argument to Integer and returns whatever applySorting on
 * the held BottomSheetSortUserCertificates returns.
 */
package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSortUserCertificates;

import kotlin.jvm.functions.Function1;

public final class SortUserCertificatesListListener implements Function1 {
    public final BottomSheetSortUserCertificates bottomSheet;

    public SortUserCertificatesListListener(BottomSheetSortUserCertificates bottomSheetSortUserCertificates) {
        this.bottomSheet = bottomSheetSortUserCertificates;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException before the sheet is called.
        return this.bottomSheet.applySorting((Integer) obj);
    }
}
