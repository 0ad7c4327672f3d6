/*
 * Forwards every check change in a MaterialButtonToggleGroup, with the group, the button id and
 * its new state, to onToggleButtonChecked on the held SctFileEncryptionFragment.
 */
package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class SctFileEncryptionToggleListener implements com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final SctFileEncryptionFragment fragment;

    public SctFileEncryptionToggleListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(com.google.android.material.button.MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        // The group reports unchecking as well as checking; isChecked tells the two apart.
        this.fragment.onToggleButtonChecked(materialButtonToggleGroup, checkedId, isChecked);
    }
}
