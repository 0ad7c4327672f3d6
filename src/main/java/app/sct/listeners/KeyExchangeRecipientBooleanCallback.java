package app.sct.listeners;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

public final class KeyExchangeRecipientBooleanCallback implements O5.l_2 {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientBooleanCallback(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    /**
     * The value must be a Boolean or the cast throws ClassCastException; the handler's result is
     * returned unchanged.
     */
    @Override
    public final Object k(Object value) {
        return SctKeyExchangeRecipientFragment.setAdBannerVisible(this.fragment, (Boolean) value);
    }
}
