/*
 * Routes a click into the Skytale fragment's openCipherDetail method with the clicked view. The
 * listener adds no logic of its own.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleOpenCipherDetailClickListener implements View.OnClickListener {
    public final SkytaleFragment fragment;
    public SkytaleOpenCipherDetailClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.openCipherDetail(v);
    }
}
