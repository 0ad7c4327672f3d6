/*
 * Relays RadioGroup selection changes to onSortingChecked on the BottomSheetSortUserCertificates
 * given at construction.
 */
package app.ui.listeners;

import android.widget.RadioGroup;

import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetSortUserCertificates;

public final class SortUserCertificatesCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final BottomSheetSortUserCertificates bottomSheet;

    public SortUserCertificatesCheckListener(BottomSheetSortUserCertificates bottomSheetSortUserCertificates) {
        this.bottomSheet = bottomSheetSortUserCertificates;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The group and newly checked id pass through unchanged; RadioGroup reports -1 when its
        // selection is cleared, and that value is forwarded as well.
        this.bottomSheet.onSortingChecked(radioGroup, checkedId);
    }
}
