/*
 * Hands each long click to EnigmaFragment.onRotorTwoLongClick and returns its boolean, which
 * Android reads as whether the long click was consumed by this listener.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final /* synthetic */ class EnigmaRotorTwoLongClickForwarder implements View.OnLongClickListener {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaRotorTwoLongClickForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return this.fragment.onRotorTwoLongClick(view);
    }
}
