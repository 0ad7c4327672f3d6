package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Each click is passed with its view to navigateBack on the fragment given at
 * construction.
 */
public final class EncryptionClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.navigateBack(this.fragment, view);
    }
}
