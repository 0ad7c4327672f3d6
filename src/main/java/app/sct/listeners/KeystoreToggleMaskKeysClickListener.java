package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

/**
 * Forwards clicks to toggleMaskKeys with the fragment held since construction and the clicked
 * view.
 */
public final /* synthetic */ class KeystoreToggleMaskKeysClickListener implements View.OnClickListener {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreToggleMaskKeysClickListener(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KeystoreFragment.toggleMaskKeys(this.fragment, view);
    }
}
