package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final class KeyExchangeSenderBooleanCallback implements Function1<Object, Unit> {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderBooleanCallback(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    /**
     * A non-Boolean value throws ClassCastException at the cast; null passes it and reaches
     * onAdFreeChanged.
     */
    @Override
    public final Unit invoke(Object value) {
        this.fragment.onAdFreeChanged((Boolean) value);
        return Unit.INSTANCE;
    }
}
