/*
 * Chip-group listener for the stored MacFragment: each checked-chip change passes the group and
 * chip id to the static handleGmacAlgorithmChecked, with the fragment as its explicit first
 * argument.
 */
package app.checksums.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacChipChangeListener implements ChipGroup.OnCheckedChangeListener {

    public final MacFragment fragment;

    public MacChipChangeListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        MacFragment.handleGmacAlgorithmChecked(fragment, group, checkedId);
    }
}
