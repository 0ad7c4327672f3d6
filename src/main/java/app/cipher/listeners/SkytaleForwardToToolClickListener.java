/*
 * Forwards each click on any view it is attached to into the Skytale fragment's forwardToTool
 * method, with the clicked view as the argument.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleForwardToToolClickListener implements View.OnClickListener {
    public final SkytaleFragment fragment;
    public SkytaleForwardToToolClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.forwardToTool(v);
    }
}
