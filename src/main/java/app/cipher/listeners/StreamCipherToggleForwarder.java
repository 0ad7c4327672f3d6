/*
 * Relays check-state changes from a material toggle group to the static
 * StreamCipherFragment.onToggleChanged, passing the held fragment first and then the group, button
 * id and checked flag unchanged.
 */
package app.cipher.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.crypto.ui.views.tools.ciphers.StreamCipherFragment;

public final /* synthetic */ class StreamCipherToggleForwarder implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final /* synthetic */ StreamCipherFragment fragment;

    public /* synthetic */ StreamCipherToggleForwarder(StreamCipherFragment streamCipherFragment) {
        this.fragment = streamCipherFragment;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        // The group calls this both when a button is checked and when one is unchecked, so the
        // handler must use isChecked to tell the two events apart.
        StreamCipherFragment.onToggleChanged(this.fragment, materialButtonToggleGroup, checkedId, isChecked);
    }
}
