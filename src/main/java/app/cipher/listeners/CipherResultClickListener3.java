package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CipherResultFragment;

public final class CipherResultClickListener3 implements View.OnClickListener {
    public final CipherResultFragment fragment;
    public CipherResultClickListener3(CipherResultFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        // Passes the clicked view through to the fragment's static handler without any checks.
        fragment.shareResult(v);
    }
}
