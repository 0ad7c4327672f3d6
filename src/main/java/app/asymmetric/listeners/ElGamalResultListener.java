package app.asymmetric.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.ElGamalFragment;

import androidx.fragment.app.FragmentResultListener;

/**
 * Routes each fragment result to ElGamalFragment.applyParameterSet for the bound fragment,
 * passing the key and bundle through unchanged.
 */
public final class ElGamalResultListener implements FragmentResultListener {
    public final ElGamalFragment fragment;

    public ElGamalResultListener(ElGamalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        fragment.applyParameterSet(key, bundle);
    }
}
