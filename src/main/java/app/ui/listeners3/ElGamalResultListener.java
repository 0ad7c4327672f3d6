package app.ui.listeners3;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.ElGamalFragment;

import fragmentresult.BundleResultListener;

/**
 * Routes each fragment result to ElGamalFragment.onParameterSetResult for the bound fragment,
 * passing the key and bundle through unchanged.
 */
public final class ElGamalResultListener implements BundleResultListener {
    public final ElGamalFragment fragment;

    public ElGamalResultListener(ElGamalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String key, Bundle bundle) {
        ElGamalFragment.onParameterSetResult(fragment, key, bundle);
    }
}
