package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionBundleCallback implements O5.p_2 {
    public final SctEncryptionFragment fragment;

    public EncryptionBundleCallback(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    /**
     * Both casts throw ClassCastException on a wrong type; the handler's return value is passed
     * back unchanged.
     */
    @Override
    public final Object p(Object key, Object bundle) {
        return SctEncryptionFragment.onAuthResult(this.fragment, (String) key, (Bundle) bundle);
    }
}
