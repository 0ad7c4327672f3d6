/*
 * Forwards long clicks to the static StreamCipherFragment.onGenerateLongClick with the stored
 * fragment and the view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final class StreamCipherGenerateLongClickListener implements View.OnLongClickListener {
    public final StreamCipherFragment fragment;
    public StreamCipherGenerateLongClickListener(StreamCipherFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public final boolean onLongClick(View v){ 
        // The handler's boolean goes straight back to Android, where true marks the long press as
        // handled.
        return StreamCipherFragment.onGenerateLongClick(fragment,v);
    }
}
