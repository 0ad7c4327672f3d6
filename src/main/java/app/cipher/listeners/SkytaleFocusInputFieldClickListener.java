/*
 * Forwards a click to the Skytale fragment's focusInputField method with the clicked view, so any
 * view this listener is attached to can trigger that action.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleFocusInputFieldClickListener implements View.OnClickListener {
    public final SkytaleFragment fragment;
    public SkytaleFocusInputFieldClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.focusInputField(v);
    }
}
