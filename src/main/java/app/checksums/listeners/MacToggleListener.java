package app.checksums.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final MacFragment fragment;

    public MacToggleListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // This fires on uncheck as well as check, so isChecked must reach handleInputModeChanged unchanged
        // for the handler to tell them apart.
        MacFragment.handleInputModeChanged(fragment, group, checkedId, isChecked);
    }
}
