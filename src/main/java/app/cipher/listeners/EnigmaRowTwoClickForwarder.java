/*
 * Routes each click on the view it is attached to into the Enigma fragment's row-two handler,
 * passing the clicked view through unchanged.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final /* synthetic */ class EnigmaRowTwoClickForwarder implements View.OnClickListener {
    /**
     * Set once in the constructor and never checked, so a null fragment fails only when the first
     * click arrives.
     */
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaRowTwoClickForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onRowTwoClick(view);
    }
}
