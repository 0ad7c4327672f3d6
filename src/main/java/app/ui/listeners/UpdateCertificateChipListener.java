/*
 * Relays ChipGroup checked-state changes to onKeySizeChipChecked on the
 * BottomSheetUpdateCertificate fixed at construction.
 */
package app.ui.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetUpdateCertificate;

public final class UpdateCertificateChipListener implements ChipGroup.OnCheckedChangeListener {
    public final BottomSheetUpdateCertificate bottomSheet;

    public UpdateCertificateChipListener(BottomSheetUpdateCertificate bottomSheetUpdateCertificate) {
        this.bottomSheet = bottomSheetUpdateCertificate;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        // The group and checked id are forwarded as received, without filtering, so each change
        // notification reaches the sheet.
        this.bottomSheet.onKeySizeChipChecked(chipGroup, checkedId);
    }
}
