/*
 * Observes a LiveData and passes each new value, cast to Boolean, to the static
 * StreamCipherFragment.onAuthChanged together with the held fragment.
 */
package app.cipher.listeners;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final /* synthetic */ class StreamCipherLiveDataForwarder implements androidx.lifecycle.Observer {
    public final /* synthetic */ StreamCipherFragment fragment;

    public /* synthetic */ StreamCipherLiveDataForwarder(StreamCipherFragment streamCipherFragment) {
        this.fragment = streamCipherFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value that is not a Boolean throws ClassCastException, while null passes the cast and
        // reaches the handler.
        StreamCipherFragment.onAuthChanged(this.fragment, (Boolean) obj);
    }
}
