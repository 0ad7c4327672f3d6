package app.sct.listeners;

import androidx.fragment.app.FragmentResultListener;
import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final class KeyExchangeSenderResultListener implements FragmentResultListener {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderResultListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    /**
     * Hands key and bundle to onCertificateResult exactly as received; no key is filtered out here.
     */
    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        this.fragment.onCertificateResult(key, bundle);
    }
}
