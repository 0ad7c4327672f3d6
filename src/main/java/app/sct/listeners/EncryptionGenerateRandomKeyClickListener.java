package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Each click goes with its view to generateRandomKey on the fragment captured at construction.
 */
public final class EncryptionGenerateRandomKeyClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionGenerateRandomKeyClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.generateRandomKey(this.fragment, view);
    }
}
