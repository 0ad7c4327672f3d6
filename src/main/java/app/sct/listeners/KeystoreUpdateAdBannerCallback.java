package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.beltalia.michael.crypto.ui.views.sct.KeystoreFragment;

public final /* synthetic */ class KeystoreUpdateAdBannerCallback implements Function1<Object, Unit> {

    public final /* synthetic */ KeystoreFragment fragment;

    public /* synthetic */ KeystoreUpdateAdBannerCallback(KeystoreFragment keystoreFragment) {
        this.fragment = keystoreFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The argument must be a Boolean or null, otherwise the cast throws ClassCastException;
        // Unit is returned.
        KeystoreFragment.updateAdBanner(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
