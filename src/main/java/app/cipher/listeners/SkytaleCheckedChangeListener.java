/*
 * Passes each checked-state change of a compound button, with the button itself, to the Skytale
 * fragment's key option toggle handler.
 */
package app.cipher.listeners;

import android.widget.CompoundButton;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SkytaleFragment fragment;
    public SkytaleCheckedChangeListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onCheckedChanged(CompoundButton btn,boolean checked){ 
        fragment.onKeyOptionToggled(btn,checked);
    }
}
