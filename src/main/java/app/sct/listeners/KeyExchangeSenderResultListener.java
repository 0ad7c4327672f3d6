package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final class KeyExchangeSenderResultListener implements j0.q_2 {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderResultListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    /**
     * Hands key and bundle to onSenderResult exactly as received; no key is filtered out here.
     */
    @Override
    public final void a(String key, Bundle bundle) {
        SctKeyExchangeSenderFragment.onSenderResult(this.fragment, key, bundle);
    }
}
