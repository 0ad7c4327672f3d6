package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSortUserCertificates;

/**
 * Forwards dismiss clicks to the sort sheet; SortUserCertificatesApplyClickListener handles the apply
 * button instead.
 */
public final class SortUserCertificatesClickListener implements View.OnClickListener {
    public final BottomSheetSortUserCertificates bottomSheet;

    public SortUserCertificatesClickListener(BottomSheetSortUserCertificates bottomSheetSortUserCertificates) {
        this.bottomSheet = bottomSheetSortUserCertificates;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onCancelClick(view);
    }
}
