package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

/**
 * Forwards clicks to onAuthClicked with the fragment held since construction and the clicked
 * view.
 */
public final /* synthetic */ class KeystoreAuthClickListener implements View.OnClickListener {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreAuthClickListener(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KeystoreFragment.onAuthClicked(this.fragment, view);
    }
}
