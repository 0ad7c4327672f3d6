/*
 * Forwards a view's focus gains and losses to the Caesar fragment, which receives the view and its
 * new focus state.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CaesarFragment;

public final class CaesarFocusChangeListener implements View.OnFocusChangeListener {
    public final CaesarFragment fragment;
    public CaesarFocusChangeListener(CaesarFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onFocusChange(View v,boolean hasFocus){ 
        fragment.setPanelVisible(v,hasFocus);
    }
}
