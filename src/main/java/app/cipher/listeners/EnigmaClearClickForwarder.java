/*
 * Forwards each click, with the clicked view, to EnigmaFragment.onClearClick on the fragment
 * captured at construction; the listener keeps no other state.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final /* synthetic */ class EnigmaClearClickForwarder implements View.OnClickListener {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaClearClickForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onClearClick(view);
    }
}
