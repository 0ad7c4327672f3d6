/*
 * Relays check-state changes of a compound button to the Skytale fragment's onSpacesToggled
 * method, passing the button and its new checked value unchanged.
 */
package app.cipher.listeners;

import android.widget.CompoundButton;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleSpacesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SkytaleFragment fragment;
    public SkytaleSpacesCheckedChangeListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onCheckedChanged(CompoundButton btn,boolean checked){ 
        fragment.onSpacesToggled(btn,checked);
    }
}
