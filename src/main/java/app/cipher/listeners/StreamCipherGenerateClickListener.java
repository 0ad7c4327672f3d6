/*
 * Forwards clicks to the static StreamCipherFragment.onGenerateClick, passing the stored fragment
 * first because the handler is static, then the clicked view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final class StreamCipherGenerateClickListener implements View.OnClickListener {
    public final StreamCipherFragment fragment;
    public StreamCipherGenerateClickListener(StreamCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        StreamCipherFragment.onGenerateClick(fragment,v);
    }
}
