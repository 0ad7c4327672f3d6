package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultLongClickListener3 implements View.OnLongClickListener {
    public final CipherResultFragment fragment;
    public CipherResultLongClickListener3(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onLongClick(View v){ 
        // Returning true consumes the long press, so the view does not also deliver a normal
        // click.
        return fragment.copyIv(v);
    }
}
