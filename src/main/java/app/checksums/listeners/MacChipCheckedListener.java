/*
 * Routes checked-chip changes in its ChipGroup to MacFragment.handleKeySizeChecked; the handler is
 * static, so the fragment captured at construction is supplied as its first argument.
 */
package app.checksums.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacChipCheckedListener implements ChipGroup.OnCheckedChangeListener {

    public final MacFragment fragment;

    public MacChipCheckedListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        MacFragment.handleKeySizeChecked(fragment, group, checkedId);
    }
}
