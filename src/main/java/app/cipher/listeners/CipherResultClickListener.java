/*
 * Turns a click on a view into a call to the cipher result fragment's goBack method, passing the
 * clicked view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never replaced.
     */
    public final CipherResultFragment fragment;
    public CipherResultClickListener(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.goBack(v);
    }
}
