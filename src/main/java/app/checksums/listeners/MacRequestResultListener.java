/*
 * Fragment-result listener that hands the request key, here named result, and its Bundle to the
 * static MacFragment.handleKeyResult along with the fragment stored at construction.
 */
package app.checksums.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacRequestResultListener implements FragmentResultListener {

    public final MacFragment fragment;

    public MacRequestResultListener(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String result, Bundle bundle) {
        MacFragment.handleKeyResult(fragment, result, bundle);
    }
}
