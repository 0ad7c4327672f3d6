/*
 * Relays toggle group button checks to the Skytale fragment's mode toggle handler with the group,
 * the affected button id and its new checked state.
 */
package app.cipher.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SkytaleFragment fragment;
    public SkytaleToggleGroupListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group,int checkedId,boolean checked){ 
        fragment.onModeToggleChanged(group,checkedId,checked);
    }
}
