/*
 * Sends each click to the Skytale fragment's copyResult method with the clicked view. The fragment
 * reference is final and fixed at construction.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleCopyResultClickListener implements View.OnClickListener {
    public final SkytaleFragment fragment;
    public SkytaleCopyResultClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.copyResult(v);
    }
}
