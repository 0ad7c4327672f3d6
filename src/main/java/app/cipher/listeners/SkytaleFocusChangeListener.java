/*
 * Forwards a view's focus changes to the Skytale fragment's progress visibility method, passing
 * the view and its new focus state.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleFocusChangeListener implements View.OnFocusChangeListener {
    public final SkytaleFragment fragment;
    public SkytaleFocusChangeListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onFocusChange(View v,boolean hasFocus){ 
        fragment.setProgressVisible(v,hasFocus);
    }
}
