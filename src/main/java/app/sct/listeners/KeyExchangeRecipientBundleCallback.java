package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

public final class KeyExchangeRecipientBundleCallback implements O5.p_2 {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientBundleCallback(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    /**
     * The key must be a String and the bundle a Bundle, or the casts throw ClassCastException;
     * nulls pass.
     */
    @Override
    public final Object p(Object key, Object bundle) {
        return SctKeyExchangeRecipientFragment.onAuthResult(this.fragment, (String) key, (Bundle) bundle);
    }
}
