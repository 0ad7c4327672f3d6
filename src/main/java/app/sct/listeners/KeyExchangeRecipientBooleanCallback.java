package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

public final class KeyExchangeRecipientBooleanCallback implements Function1<Object, Unit> {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientBooleanCallback(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    /**
     * The value must be a Boolean or the cast throws ClassCastException; Unit is returned.
     */
    @Override
    public final Unit invoke(Object value) {
        this.fragment.setAdBannerVisible((Boolean) value);
        return Unit.INSTANCE;
    }
}
