package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

/**
 * Click listener holding the fragment, so launchKeyPicker always runs against that same fragment
 * instance.
 */
public final class FileEncryptionClickListener implements View.OnClickListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionClickListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.launchKeyPicker(view);
    }
}
