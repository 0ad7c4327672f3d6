/*
 * Toggle-group listener that passes group, button id and isChecked to ShaFragment.onModeToggled;
 * changing the checked button fires once per affected button, so the handler also sees an
 * isChecked false call.
 */
package app.checksums.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final ShaFragment fragment;

    public ShaCheckedListener(ShaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        fragment.onModeToggled(group, checkedId, isChecked);
    }
}
