package app.sct.listeners;

import functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

public final /* synthetic */ class KeystoreBooleanD2Callback implements Function1 {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreBooleanD2Callback(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a Boolean or null, otherwise the cast throws ClassCastException;
        // the handler's result is returned as is.
        return KeystoreFragment.onAdStateChanged(this.fragment, (Boolean) obj);
    }
}
