package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Forwards each click with its view to pasteIntoInput on the fragment given to the
 * constructor.
 */
public final class EncryptionPasteIntoInputClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionPasteIntoInputClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.pasteIntoInput(this.fragment, view);
    }
}
