/*
 * Forwards clicks to the static StreamCipherFragment.onEncryptClick, passing the stored fragment
 * first because the handler is static, then the clicked view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final class StreamCipherEncryptClickListener implements View.OnClickListener {
    public final StreamCipherFragment fragment;
    public StreamCipherEncryptClickListener(StreamCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        StreamCipherFragment.onEncryptClick(fragment,v);
    }
}
