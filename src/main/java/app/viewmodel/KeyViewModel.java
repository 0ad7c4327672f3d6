/*
 * Lets callers observe, delete and clear stored keys; each call forwards to one KeyStore that this
 * ViewModel creates over the application.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.certificate.Key;

import kotlin.jvm.internal.Intrinsics;

import store.KeyStore;

public final class KeyViewModel extends AndroidViewModel {
    private final Application application;
    private final KeyStore keyStore;

    public KeyViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        keyStore = new KeyStore(application);
    }

    public final void clearKeys() {
        keyStore.deleteAll();
    }

    public final void deleteKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        keyStore.delete(key);
    }

    /**
     * Calls observeAll on every invocation; nothing is cached in this class, and the LiveData is
     * returned as a raw type.
     */
    public final LiveData observeKeys() {
        return keyStore.observeAll();
    }
}
