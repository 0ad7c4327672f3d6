/*
 * Routes a view click to the stream cipher fragment's static back-click handler, passing along the
 * fragment held by this listener.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final class StreamCipherClickListener implements View.OnClickListener {
    /**
     * Fragment the click is forwarded to; it is set once at construction.
     */
    public final StreamCipherFragment fragment;
    public StreamCipherClickListener(StreamCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onClick(View v){ 
        StreamCipherFragment.onBackClick(fragment,v);
    }
}
