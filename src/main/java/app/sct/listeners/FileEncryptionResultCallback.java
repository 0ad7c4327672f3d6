package app.sct.listeners;

import android.os.Bundle;

import functions.AuthResultListener;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionResultCallback implements AuthResultListener {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionResultCallback(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onResult(Object obj, Object obj2) {
        // Key must be a String and payload a Bundle or null; other types throw ClassCastException
        // here.
        return SctFileEncryptionFragment.onFileResult(this.fragment, (String) obj, (Bundle) obj2);
    }
}
