package app.ui.handlers;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.views.tools.others.RsaModulusConverterFragment;

/**
 * Forwards chip selection changes to RsaModulusConverterFragment.applyKeySize; checkedId is
 * passed through unchanged, including when the selection is cleared.
 */
public final class RsaChipCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final RsaModulusConverterFragment fragment;

    public RsaChipCheckListener(RsaModulusConverterFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        this.fragment.applyKeySize(chipGroup, checkedId);
    }
}
