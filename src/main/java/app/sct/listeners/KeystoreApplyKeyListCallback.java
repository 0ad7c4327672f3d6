package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

import java.util.List;

public final /* synthetic */ class KeystoreApplyKeyListCallback implements Function1<Object, Unit> {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreApplyKeyListCallback(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Accepts any List or null; the raw cast does not check element types.
        KeystoreFragment.applyKeyList(this.fragment, (List) obj);
        return Unit.INSTANCE;
    }
}
