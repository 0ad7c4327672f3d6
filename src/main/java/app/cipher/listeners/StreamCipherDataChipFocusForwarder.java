/*
 * Passes focus changes to the static StreamCipherFragment.onDataChipToggled, together with the
 * fragment and a view captured at construction.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final /* synthetic */ class StreamCipherDataChipFocusForwarder implements View.OnFocusChangeListener {
    public final /* synthetic */ StreamCipherFragment fragment;
    /**
     * Captured view, which can differ from the view whose focus changed; the handler receives
     * both, stored one first.
     */
    public final /* synthetic */ View view;

    public /* synthetic */ StreamCipherDataChipFocusForwarder(StreamCipherFragment streamCipherFragment, View view) {
        this.fragment = streamCipherFragment;
        this.view = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // The view parameter shadows the field, so this.view is the captured one and view is the
        // one reported by the framework.
        StreamCipherFragment.onDataChipToggled(this.fragment, this.view, view, hasFocus);
    }
}
