package app.sct.listeners;

import androidx.fragment.app.FragmentResultListener;
import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionResultListener implements FragmentResultListener {
    public final SctEncryptionFragment fragment;

    public EncryptionResultListener(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    /**
     * Key and bundle are passed to applyKeyResult exactly as received, with no filtering by key.
     */
    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        SctEncryptionFragment.Companion.applyKeyResult(this.fragment, key, bundle);
    }
}
