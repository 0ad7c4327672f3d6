/*
 * Routes a long press to the stream cipher fragment's static clear-all handler and returns that
 * handler's boolean to the view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final class StreamCipherLongClickListener implements View.OnLongClickListener {
    public final StreamCipherFragment fragment;
    public StreamCipherLongClickListener(StreamCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onLongClick(View v){ 
        return StreamCipherFragment.onClearAll(fragment,v);
    }
}
