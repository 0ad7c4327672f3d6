package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

/**
 * Forwards clicks to handleKeystoreClick, passing the clicked view along with the captured fragment.
 */
public final class FileEncryptionActionClickListener implements View.OnClickListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionActionClickListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.handleKeystoreClick(view);
    }
}
