package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.VigenereFragment;

public final /* synthetic */ class VigenereScrollForwarder implements View.OnScrollChangeListener {
    public final /* synthetic */ VigenereFragment fragment;

    public /* synthetic */ VigenereScrollForwarder(VigenereFragment vigenereFragment) {
        this.fragment = vigenereFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i10, int i11, int i12, int i13) {
        // Arguments keep the platform order: new scroll x, new scroll y, then old x, old y.
        this.fragment.updateScrollVisibility(view, i10, i11, i12, i13);
    }
}
