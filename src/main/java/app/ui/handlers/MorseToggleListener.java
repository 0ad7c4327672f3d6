package app.ui.handlers;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.others.MorseCodeFragment;

/**
 * The toggle group calls this for both checking and unchecking a button, so isChecked must be
 * passed through to MorseCodeFragment.applyMode.
 */
public final class MorseToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final MorseCodeFragment fragment;

    public MorseToggleListener(MorseCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        this.fragment.applyMode(materialButtonToggleGroup, checkedId, isChecked);
    }
}
