/*
 * Routes a click to the certificate-update bottom sheet's openUpgrade with the clicked view; the
 * listener adds no behaviour of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetUpdateCertificate;

public final class UpdateCertificateOpenUpgradeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never reassigned, so every click reaches this same bottom sheet.
     */
    public final BottomSheetUpdateCertificate bottomSheet;

    public UpdateCertificateOpenUpgradeClickListener(BottomSheetUpdateCertificate bottomSheetUpdateCertificate) {
        this.bottomSheet = bottomSheetUpdateCertificate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.openUpgrade(view);
    }
}
