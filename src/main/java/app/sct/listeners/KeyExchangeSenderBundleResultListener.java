package app.sct.listeners;

import androidx.fragment.app.FragmentResultListener;
import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final class KeyExchangeSenderBundleResultListener implements FragmentResultListener {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderBundleResultListener(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    /**
     * Key and bundle go to onKeyResult exactly as received; no key is filtered out here.
     */
    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        this.fragment.onKeyResult(key, bundle);
    }
}
