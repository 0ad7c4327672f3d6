package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CaesarFragment;

public final /* synthetic */ class CaesarScrollForwarder implements View.OnScrollChangeListener {
    public final /* synthetic */ CaesarFragment fragment;

    public /* synthetic */ CaesarScrollForwarder(CaesarFragment caesarFragment) {
        this.fragment = caesarFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i10, int i11, int i12, int i13) {
        // Arguments keep the platform order: new scroll x, new scroll y, then old x, old y.
        this.fragment.updateScrollIndicator(view, i10, i11, i12, i13);
    }
}
