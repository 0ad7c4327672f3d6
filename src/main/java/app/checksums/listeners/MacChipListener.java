/*
 * Sends each checked-chip change of its group to MacFragment.handleAlgorithmChecked, passing the
 * stored fragment first because the handler is static rather than an instance method.
 */
package app.checksums.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacChipListener implements ChipGroup.OnCheckedChangeListener {

    public final MacFragment fragment;

    public MacChipListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        MacFragment.handleAlgorithmChecked(fragment, group, checkedId);
    }
}
