/*
 * Chip listener whose only work is calling the static MacFragment.handleDigestSizeChecked with the
 * captured fragment, the ChipGroup and the checked chip id, all unchanged.
 */
package app.checksums.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacChipSelectedListener implements ChipGroup.OnCheckedChangeListener {

    public final MacFragment fragment;

    public MacChipSelectedListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        MacFragment.handleDigestSizeChecked(fragment, group, checkedId);
    }
}
