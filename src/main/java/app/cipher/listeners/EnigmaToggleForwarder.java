/*
 * Relays check-state changes from a material toggle group to the held EnigmaFragment's instance
 * method onModeToggled, with the group, button id and checked flag unchanged.
 */
package app.cipher.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final /* synthetic */ class EnigmaToggleForwarder implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaToggleForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        // This callback fires for both checking and unchecking, so a handler that ignores
        // isChecked would act twice when one button replaces another.
        this.fragment.onModeToggled(materialButtonToggleGroup, checkedId, isChecked);
    }
}
