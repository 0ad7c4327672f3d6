/*
 * Forwards clicks on a view to the Skytale fragment's clearInput method with the clicked view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never replaced.
     */
    public final SkytaleFragment fragment;
    public SkytaleClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.clearInput(v);
    }
}
