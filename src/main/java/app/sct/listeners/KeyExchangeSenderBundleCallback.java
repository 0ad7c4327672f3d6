package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final class KeyExchangeSenderBundleCallback implements O5.p_2 {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderBundleCallback(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    /**
     * The key must be a String and the bundle a Bundle, or a cast throws ClassCastException; nulls
     * pass both.
     */
    @Override
    public final Object p(Object key, Object bundle) {
        return SctKeyExchangeSenderFragment.onSenderBundle(this.fragment, (String) key, (Bundle) bundle);
    }
}
