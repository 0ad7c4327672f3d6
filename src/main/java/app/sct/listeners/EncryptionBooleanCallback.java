package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionBooleanCallback implements O5.l_2 {
    public final SctEncryptionFragment fragment;

    public EncryptionBooleanCallback(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    /**
     * Non-Boolean values throw ClassCastException at the cast; the handler's return value passes
     * back unchanged.
     */
    @Override
    public final Object k(Object value) {
        return SctEncryptionFragment.onAdVisibilityChanged(this.fragment, (Boolean) value);
    }
}
