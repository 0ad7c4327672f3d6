package app.sct.listeners;

import android.os.Bundle;

import functions.AuthResultListener;

import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureResultCallback implements AuthResultListener {
    public final SctSignatureFragment fragment;

    public SignatureResultCallback(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onResult(Object obj, Object obj2) {
        // Key must be a String and payload a Bundle; other types throw ClassCastException before
        // forwardAuthResult.
        return SctSignatureFragment.forwardAuthResult(this.fragment, (String) obj, (Bundle) obj2);
    }
}
