package app.ui.listeners3;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DsaFragment;

import fragmentresult.BundleResultListener;

/**
 * Passes each fragment result, key and bundle unchanged, to DsaFragment.onParameterSetResult for
 * the bound fragment.
 */
public final class DsaResultListener implements BundleResultListener {
    public final DsaFragment fragment;

    public DsaResultListener(DsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String key, Bundle bundle) {
        DsaFragment.onParameterSetResult(fragment, key, bundle);
    }
}
