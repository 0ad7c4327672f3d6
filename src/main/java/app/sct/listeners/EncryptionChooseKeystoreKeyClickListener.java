package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Every click is passed with its view to chooseKeystoreKey on the fragment fixed at construction.
 */
public final class EncryptionChooseKeystoreKeyClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionChooseKeystoreKeyClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.chooseKeystoreKey(this.fragment, view);
    }
}
