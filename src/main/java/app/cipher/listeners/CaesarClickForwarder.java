/*
 * Relays every click on the view it is set on to the held CaesarFragment's navigateBack, passing
 * the clicked view along.
 */
package app.cipher.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.tools.ciphers.CaesarFragment;

public final /* synthetic */ class CaesarClickForwarder implements View.OnClickListener {
    public final /* synthetic */ CaesarFragment fragment;

    public /* synthetic */ CaesarClickForwarder(CaesarFragment caesarFragment) {
        // Fixed at construction, so the view holding this listener also keeps this fragment
        // reachable.
        this.fragment = caesarFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.navigateBack(view);
    }
}
