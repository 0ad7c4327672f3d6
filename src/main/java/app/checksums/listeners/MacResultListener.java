/*
 * Receives a fragment result, a request key named result plus a Bundle, and forwards both with the
 * stored fragment to the static MacFragment.handleIvResult without inspecting either.
 */
package app.checksums.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacResultListener implements FragmentResultListener {

    public final MacFragment fragment;

    public MacResultListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String result, Bundle bundle) {
        MacFragment.handleIvResult(fragment, result, bundle);
    }
}
