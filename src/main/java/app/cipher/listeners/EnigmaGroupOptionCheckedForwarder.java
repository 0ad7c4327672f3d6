/*
 * Forwards every checked-state change of a CompoundButton to EnigmaFragment.onGroupOptionChecked
 * with the button itself and its new state, so one instance can serve several buttons and the
 * fragment tells them apart.
 */
package app.cipher.listeners;

import android.widget.CompoundButton;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final /* synthetic */ class EnigmaGroupOptionCheckedForwarder implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaGroupOptionCheckedForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.onGroupOptionChecked(compoundButton, isChecked);
    }
}
