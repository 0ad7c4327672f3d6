package app.checksums.listeners;

import android.os.Bundle;

import j0.q_2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacFragmentResultListener implements q_2 {

    public final HmacFragment fragment;

    public HmacFragmentResultListener(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // j0.q_2
    public final void a(String str, Bundle bundle) {
        // Hands the result key and bundle to HmacFragment.onSelectedKeyResult exactly as received.
        HmacFragment.onSelectedKeyResult(this.fragment, str, bundle);
    }
}
