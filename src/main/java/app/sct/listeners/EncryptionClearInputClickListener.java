package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Every click is handed to clearInput along with its view; the fragment reference is
 * final.
 */
public final class EncryptionClearInputClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionClearInputClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.clearInput(this.fragment, view);
    }
}
