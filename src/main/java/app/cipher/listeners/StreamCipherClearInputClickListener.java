/*
 * Forwards clicks to the static StreamCipherFragment.onClearInput, followed by the clicked view.
 * The stored fragment is passed explicitly because the handler is static.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final class StreamCipherClearInputClickListener implements View.OnClickListener {
    public final StreamCipherFragment fragment;
    public StreamCipherClearInputClickListener(StreamCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        StreamCipherFragment.onClearInput(fragment,v);
    }
}
