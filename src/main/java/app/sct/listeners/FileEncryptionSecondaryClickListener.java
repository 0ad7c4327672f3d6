package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

/**
 * Each click calls generateKey with the fragment fixed at construction and the view that was
 * clicked.
 */
public final class FileEncryptionSecondaryClickListener implements View.OnClickListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionSecondaryClickListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.generateKey(view);
    }
}
