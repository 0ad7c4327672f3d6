package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

/**
 * Each click goes to shareTextAction with the clicked view; the fragment is set once and never
 * changes.
 */
public final class EncryptionShareTextActionClickListener implements View.OnClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionShareTextActionClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    @Override
    public final void onClick(View view) {
        SctEncryptionFragment.Companion.shareTextAction(this.fragment, view);
    }
}
