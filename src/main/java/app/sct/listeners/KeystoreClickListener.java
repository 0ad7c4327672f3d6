package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

/**
 * Each click goes with its view to navigateUp on the fragment given at construction.
 */
public final class KeystoreClickListener implements View.OnClickListener {
    public final KeystoreFragment fragment;

    public KeystoreClickListener(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override
    public final void onClick(View view) {
        KeystoreFragment.navigateUp(this.fragment, view);
    }
}
