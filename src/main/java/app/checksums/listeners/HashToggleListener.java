/*
 * Toggle-group listener that forwards group, button id and new state to
 * HashFragment.applyModeChange; moving the selection between buttons reports each changed button,
 * so one call carries isChecked false.
 */
package app.checksums.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final HashFragment fragment;

    public HashToggleListener(HashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        fragment.applyModeChange(group, checkedId, isChecked);
    }
}
