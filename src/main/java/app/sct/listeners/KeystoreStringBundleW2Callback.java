package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

import functions.AuthResultListener;

public final /* synthetic */ class KeystoreStringBundleW2Callback implements AuthResultListener {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreStringBundleW2Callback(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // functions.AuthResultListener
    public final Object onResult(Object obj, Object obj2) {
        // The first argument must be a String and the second a Bundle, or null; otherwise the
        // casts throw ClassCastException.
        return KeystoreFragment.onAuthResult(this.fragment, (String) obj, (Bundle) obj2);
    }
}
