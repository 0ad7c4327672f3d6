/*
 * Forwards long presses to the Skytale fragment's clearAll method and returns its boolean to the
 * view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.SkytaleFragment;

public final class SkytaleLongClickListener implements View.OnLongClickListener {
    public final SkytaleFragment fragment;
    public SkytaleLongClickListener(SkytaleFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onLongClick(View v){ 
        return fragment.clearAll(v);
    }
}
