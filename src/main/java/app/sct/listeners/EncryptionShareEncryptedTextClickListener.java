package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Forwards each click to shareEncryptedText with the clicked view, on the fragment fixed at
 * construction.
 */
public final class EncryptionShareEncryptedTextClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionShareEncryptedTextClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.shareEncryptedText(this.fragment, view);
    }
}
