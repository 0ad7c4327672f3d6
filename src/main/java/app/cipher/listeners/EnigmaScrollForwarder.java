package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.EnigmaFragment;

public final /* synthetic */ class EnigmaScrollForwarder implements View.OnScrollChangeListener {
    public final /* synthetic */ EnigmaFragment fragment;

    public /* synthetic */ EnigmaScrollForwarder(EnigmaFragment enigmaFragment) {
        this.fragment = enigmaFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i10, int i11, int i12, int i13) {
        // Arguments keep the platform order: new scroll x, new scroll y, then old x, old y.
        this.fragment.onScrollChange(view, i10, i11, i12, i13);
    }
}
