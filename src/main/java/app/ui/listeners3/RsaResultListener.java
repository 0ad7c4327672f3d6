package app.ui.listeners3;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

import fragmentresult.BundleResultListener;

/**
 * Passes each fragment result, key and bundle unchanged, to RsaFragment.onParameterSetReceived for
 * the bound fragment.
 */
public final class RsaResultListener implements BundleResultListener {
    public final RsaFragment fragment;

    public RsaResultListener(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String key, Bundle bundle) {
        RsaFragment.onParameterSetReceived(fragment, key, bundle);
    }
}
