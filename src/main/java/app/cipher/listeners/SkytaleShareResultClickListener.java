/*
 * Hands each click to the Skytale fragment's shareResult method with the clicked view. It holds
 * only the fragment it was constructed with.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleShareResultClickListener implements View.OnClickListener {
    public final SkytaleFragment fragment;
    public SkytaleShareResultClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        fragment.shareResult(v);
    }
}
