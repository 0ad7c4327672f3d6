/*
 * Receives results posted through the androidx fragment-result API and hands them to the
 * HmacFragment captured at construction.
 */
package app.checksums.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacFragmentResultListener implements FragmentResultListener {

    /**
     * The fragment held here receives every result that reaches this listener.
     */
    public final HmacFragment fragment;

    public HmacFragmentResultListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        // Hands the result key and bundle to HmacFragment.handleSelectedKey exactly as received.
        this.fragment.handleSelectedKey(str, bundle);
    }
}
