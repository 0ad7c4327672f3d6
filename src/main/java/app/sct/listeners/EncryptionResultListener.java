package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionResultListener implements j0.q_2 {
    public final SctEncryptionFragment fragment;

    public EncryptionResultListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    /**
     * Key and bundle are passed to onKeyResult exactly as received, with no filtering by key.
     */
    @Override
    public final void a(String key, Bundle bundle) {
        SctEncryptionFragment.onKeyResult(this.fragment, key, bundle);
    }
}
