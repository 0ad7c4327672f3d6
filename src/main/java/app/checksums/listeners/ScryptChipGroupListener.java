/*
 * Reports selection changes in a Material ChipGroup to ScryptFragment.onKeyLengthChecked, using
 * the fragment captured at construction.
 */
package app.checksums.listeners;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptChipGroupListener implements ChipGroup.OnCheckedChangeListener {

    public final ScryptFragment fragment;

    public ScryptChipGroupListener(ScryptFragment scryptFragment) {
        this.fragment = scryptFragment;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        // The group and the id of the newly checked chip pass through unchanged. Under this
        // listener's contract, the id is View.NO_ID (-1) when no chip is checked.
        this.fragment.onKeyLengthChecked(chipGroup, checkedId);
    }
}
