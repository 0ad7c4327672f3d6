/*
 * Forwards check changes of a Material ChipGroup to the cipher configuration bottom sheet's
 * onTypeSelected, passing the group and the checked chip id.
 */
package app.ui.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetCipherConfiguration;

public final class CipherConfigurationTypeChipListener implements ChipGroup.OnCheckedChangeListener {
    public final BottomSheetCipherConfiguration bottomSheet;

    public CipherConfigurationTypeChipListener(BottomSheetCipherConfiguration bottomSheetCipherConfiguration) {
        this.bottomSheet = bottomSheetCipherConfiguration;
    }

    /**
     * The id is forwarded as received, including View.NO_ID (-1), which the group sends when no
     * chip is checked.
     */
    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        this.bottomSheet.onTypeSelected(chipGroup, checkedId);
    }
}
