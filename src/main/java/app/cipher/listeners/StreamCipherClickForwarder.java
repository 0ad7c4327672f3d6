/*
 * Relays every click on the view it is set on to the static StreamCipherFragment.onActionClick,
 * passing the held fragment and the clicked view.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final /* synthetic */ class StreamCipherClickForwarder implements View.OnClickListener {
    public final /* synthetic */ StreamCipherFragment fragment;

    public /* synthetic */ StreamCipherClickForwarder(StreamCipherFragment streamCipherFragment) {
        this.fragment = streamCipherFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment goes first because the target is static and so has no fragment instance of
        // its own.
        StreamCipherFragment.onActionClick(this.fragment, view);
    }
}
