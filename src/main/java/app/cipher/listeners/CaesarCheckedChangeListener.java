/*
 * Passes each checked-state change of a compound button, with the button itself, to the Caesar
 * fragment's keep-symbols toggle handler.
 */
package app.cipher.listeners;

import android.widget.CompoundButton;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CaesarFragment;

public final class CaesarCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CaesarFragment fragment;
    public CaesarCheckedChangeListener(CaesarFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onCheckedChanged(CompoundButton btn,boolean checked){ 
        fragment.onKeepSymbolsToggled(btn,checked);
    }
}
