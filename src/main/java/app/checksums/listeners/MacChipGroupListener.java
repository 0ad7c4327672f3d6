/*
 * Forwards the group and checked chip id to the static MacFragment.handleIvSizeChecked along with
 * the fragment held here; it adds no filtering, so every change event reaches the handler.
 */
package app.checksums.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacChipGroupListener implements ChipGroup.OnCheckedChangeListener {

    public final MacFragment fragment;

    public MacChipGroupListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        MacFragment.handleIvSizeChecked(fragment, group, checkedId);
    }
}
