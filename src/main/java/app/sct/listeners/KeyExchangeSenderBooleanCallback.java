package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final class KeyExchangeSenderBooleanCallback implements O5.l_2 {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderBooleanCallback(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    /**
     * A non-Boolean value throws ClassCastException at the cast; null passes it and reaches
     * onBooleanChanged.
     */
    @Override
    public final Object k(Object value) {
        return SctKeyExchangeSenderFragment.onBooleanChanged(this.fragment, (Boolean) value);
    }
}
