package app.sct.listeners;

import android.os.Bundle;

import results.BundleResultListener;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionBundleListener implements BundleResultListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionBundleListener(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String str, Bundle bundle) {
        // The arguments are already typed, so no casts are needed; key and bundle go to
        // onDataResult unchanged.
        SctFileEncryptionFragment.onDataResult(this.fragment, str, bundle);
    }
}
