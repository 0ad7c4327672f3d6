package app.asymmetric.listeners;

import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.tools.asymmetric.DiffieHellmanFragment;

import androidx.fragment.app.FragmentResultListener;

/**
 * Hands every fragment result to DiffieHellmanFragment.onParameterSetResult; the key and
 * bundle are not inspected or altered here.
 */
public final class DiffieHellmanResultListener implements FragmentResultListener {
    public final DiffieHellmanFragment fragment;

    public DiffieHellmanResultListener(DiffieHellmanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        this.fragment.onParameterSetResult(str, bundle);
    }
}
