package app.asymmetric.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.RsaFragment;

import androidx.fragment.app.FragmentResultListener;

/**
 * Passes each fragment result, key and bundle unchanged, to RsaFragment.onParameterSetResult for
 * the bound fragment.
 */
public final class RsaResultListener implements FragmentResultListener {
    public final RsaFragment fragment;

    public RsaResultListener(RsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        fragment.onParameterSetResult(key, bundle);
    }
}
