/*
 * Routes each click to the Vigenère fragment's clearPlaintext method with the clicked view. The
 * listener keeps only the fragment given at construction and adds no behaviour of its own.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.VigenereFragment;

public final /* synthetic */ class VigenereClearPlaintextClickForwarder implements View.OnClickListener {
    public final /* synthetic */ VigenereFragment fragment;

    public /* synthetic */ VigenereClearPlaintextClickForwarder(VigenereFragment vigenereFragment) {
        this.fragment = vigenereFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.clearPlaintext(view);
    }
}
