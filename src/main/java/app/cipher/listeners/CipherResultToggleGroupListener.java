/*
 * Relays toggle group button checks to the cipher result fragment, passing the group, the affected
 * button id and whether that button became checked.
 */
package app.cipher.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final CipherResultFragment fragment;
    public CipherResultToggleGroupListener(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group,int checkedId,boolean checked){ 
        fragment.onToggleChecked(group,checkedId,checked);
    }
}
