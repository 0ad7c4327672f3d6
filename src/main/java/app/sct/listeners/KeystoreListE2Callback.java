package app.sct.listeners;

import functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

import java.util.List;

public final /* synthetic */ class KeystoreListE2Callback implements Function1 {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreListE2Callback(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // Accepts any List or null; the raw cast does not check element types, and the handler's
        // result is returned.
        return KeystoreFragment.onKeysLoaded(this.fragment, (List) obj);
    }
}
