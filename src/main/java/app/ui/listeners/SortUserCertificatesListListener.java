package app.ui.listeners;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSortUserCertificates;

import O5.l_2;

/**
 * Casts its argument to Integer for the sort order handler; any other type throws
 * ClassCastException.
 */
public final class SortUserCertificatesListListener implements l_2 {
    public final BottomSheetSortUserCertificates bottomSheet;

    public SortUserCertificatesListListener(BottomSheetSortUserCertificates bottomSheetSortUserCertificates) {
        this.bottomSheet = bottomSheetSortUserCertificates;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        return BottomSheetSortUserCertificates.onSortOrderChanged(this.bottomSheet, (Integer) obj);
    }
}
