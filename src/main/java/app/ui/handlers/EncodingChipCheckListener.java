package app.ui.handlers;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.views.tools.others.EncodingFragment;

/**
 * Forwards chip selection changes to EncodingFragment.onChipChanged; checkedId is passed through
 * unchanged, including when the selection is cleared.
 */
public final class EncodingChipCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final EncodingFragment fragment;

    public EncodingChipCheckListener(EncodingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        this.fragment.onChipChanged(chipGroup, checkedId);
    }
}
