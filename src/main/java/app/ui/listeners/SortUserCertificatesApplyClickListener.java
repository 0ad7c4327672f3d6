/*
 * Routes a click to the certificate-sorting bottom sheet's onApplyClick with the clicked view, so
 * the bottom sheet applies the choice.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSortUserCertificates;

public final class SortUserCertificatesApplyClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never reassigned, so every click reaches this same bottom sheet.
     */
    public final BottomSheetSortUserCertificates bottomSheet;

    public SortUserCertificatesApplyClickListener(BottomSheetSortUserCertificates bottomSheetSortUserCertificates) {
        this.bottomSheet = bottomSheetSortUserCertificates;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onApplyClick(view);
    }
}
