/*
 * Forwards check changes of a Material ChipGroup to the cipher configuration bottom sheet's
 * onPaddingSelected, handing over the group and the checked chip id.
 */
package app.ui.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.bottomSheets.BottomSheetCipherConfiguration;

public final class CipherConfigurationPaddingChipListener implements ChipGroup.OnCheckedChangeListener {
    public final BottomSheetCipherConfiguration bottomSheet;

    public CipherConfigurationPaddingChipListener(BottomSheetCipherConfiguration bottomSheetCipherConfiguration) {
        this.bottomSheet = bottomSheetCipherConfiguration;
    }

    /**
     * No filtering happens here, so the bottom sheet must itself handle View.NO_ID (-1), which the
     * group reports when no chip is checked.
     */
    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        this.bottomSheet.onPaddingSelected(chipGroup, checkedId);
    }
}
