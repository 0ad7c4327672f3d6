/*
 * Sends long clicks on the view it is set on to the held VigenereFragment's clearInputs and
 * returns that method's result.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.VigenereFragment;

public final /* synthetic */ class VigenereLongClickForwarder implements View.OnLongClickListener {
    public final /* synthetic */ VigenereFragment fragment;

    public /* synthetic */ VigenereLongClickForwarder(VigenereFragment vigenereFragment) {
        this.fragment = vigenereFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Returning true tells the view the long click was consumed, while false leaves it
        // unconsumed.
        return this.fragment.clearInputs(view);
    }
}
