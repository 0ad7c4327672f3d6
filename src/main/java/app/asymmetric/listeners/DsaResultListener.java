package app.asymmetric.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DsaFragment;

import androidx.fragment.app.FragmentResultListener;

/**
 * Passes each fragment result, key and bundle unchanged, to DsaFragment.onParameterSetReceived for
 * the bound fragment.
 */
public final class DsaResultListener implements FragmentResultListener {
    public final DsaFragment fragment;

    public DsaResultListener(DsaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        fragment.onParameterSetReceived(key, bundle);
    }
}
