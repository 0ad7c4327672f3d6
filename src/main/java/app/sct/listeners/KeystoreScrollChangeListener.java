/*
 * Passes each scroll change of the observed view, with new and old offsets, to
 * KeystoreFragment.updateFabVisibility along with the fragment captured at construction.
 */
package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

public final /* synthetic */ class KeystoreScrollChangeListener implements View.OnScrollChangeListener {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreScrollChangeListener(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Arguments keep the callback's order: new X, new Y, then old X, old Y.
        KeystoreFragment.updateFabVisibility(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
