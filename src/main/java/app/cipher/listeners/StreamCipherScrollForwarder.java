/*
 * Passes each scroll change of the attached view to the static
 * StreamCipherFragment.onScrollChanged, putting the held fragment ahead of the view and of the new
 * and old offsets.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final /* synthetic */ class StreamCipherScrollForwarder implements View.OnScrollChangeListener {
    public final /* synthetic */ StreamCipherFragment fragment;

    public /* synthetic */ StreamCipherScrollForwarder(StreamCipherFragment streamCipherFragment) {
        this.fragment = streamCipherFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The offsets keep the platform's order, so scrollY minus oldScrollY is the step: for
        // example, 300 minus 260 is 40.
        StreamCipherFragment.onScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
