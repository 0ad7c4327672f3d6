/*
 * Hands each click to the certificate-check bottom sheet's onAddClick with the clicked view; the
 * listener adds no logic of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetCheckUserCertificate;

public final class CheckUserCertificateAddClickListener implements View.OnClickListener {
    /**
     * The single bottom sheet that receives the clicks, fixed at construction, so the listener
     * stays tied to that one instance.
     */
    public final BottomSheetCheckUserCertificate bottomSheet;

    public CheckUserCertificateAddClickListener(BottomSheetCheckUserCertificate bottomSheetCheckUserCertificate) {
        this.bottomSheet = bottomSheetCheckUserCertificate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onAddClick(view);
    }
}
