package app.ui.listeners3;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

import fragmentresult.BundleResultListener;

/**
 * Hands every fragment result to DiffieHellmanFragment.dispatchParameterSetResult; the key and
 * bundle are not inspected or altered here.
 */
public final class DiffieHellmanResultListener implements BundleResultListener {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanResultListener(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String str, Bundle bundle) {
        DiffieHellmanFragment.dispatchParameterSetResult(this.fragment, str, bundle);
    }
}
