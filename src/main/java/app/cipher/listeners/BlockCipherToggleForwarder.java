/*
 * Relays check-state changes from a material toggle group to the static
 * BlockCipherFragment.onModeToggled, putting the held fragment first and passing the group, button
 * id and checked flag unchanged.
 */
package app.cipher.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.ciphers.BlockCipherFragment;

public final /* synthetic */ class BlockCipherToggleForwarder implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final /* synthetic */ BlockCipherFragment fragment;

    public /* synthetic */ BlockCipherToggleForwarder(BlockCipherFragment blockCipherFragment) {
        this.fragment = blockCipherFragment;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        // The group calls this both when a button is checked and when one is unchecked, so
        // isChecked is what lets the handler tell the two apart.
        BlockCipherFragment.onModeToggled(this.fragment, materialButtonToggleGroup, checkedId, isChecked);
    }
}
