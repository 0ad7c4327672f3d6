package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

/**
 * Click listener bound to one fragment; each click calls clearKeyInput with that fragment and
 * view.
 */
public final class FileEncryptionPrimaryClickListener implements View.OnClickListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionPrimaryClickListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.clearKeyInput(view);
    }
}
