package app.sct.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final class KeyExchangeSenderBundleResultListener implements j0.q_2 {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderBundleResultListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    /**
     * Key and bundle go to onBundleResult exactly as received; no key is filtered out here.
     */
    @Override
    public final void a(String key, Bundle bundle) {
        SctKeyExchangeSenderFragment.onBundleResult(this.fragment, key, bundle);
    }
}
