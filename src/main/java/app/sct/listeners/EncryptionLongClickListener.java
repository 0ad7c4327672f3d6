package app.sct.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionLongClickListener implements View.OnLongClickListener {
    public final SctEncryptionFragment fragment;

    public EncryptionLongClickListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    /**
     * Returns clearAllFields's result as is; Android reads true as the long press being
     * consumed.
     */
    @Override
    public final boolean onLongClick(View view) {
        return SctEncryptionFragment.Companion.clearAllFields(this.fragment, view);
    }
}
