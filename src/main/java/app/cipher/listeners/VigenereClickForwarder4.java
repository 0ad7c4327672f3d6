package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.VigenereFragment;

/**
 * Click listener tied to one fragment; each click on its view is routed to onSaveButtonClick.
 */
public final /* synthetic */ class VigenereClickForwarder4 implements View.OnClickListener {
    public final /* synthetic */ VigenereFragment fragment;

    public /* synthetic */ VigenereClickForwarder4(VigenereFragment vigenereFragment) {
        this.fragment = vigenereFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onSaveRequested(view);
    }
}
