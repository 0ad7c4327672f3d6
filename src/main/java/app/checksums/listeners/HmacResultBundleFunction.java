package app.checksums.listeners;

import android.os.Bundle;

import O5.p_2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacResultBundleFunction implements p_2 {

    public final HmacFragment fragment;

    public HmacResultBundleFunction(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // O5.p_2
    public final Object p(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a String or the second is not a
        // Bundle.
        return HmacFragment.onAuthenticatedResult(this.fragment, (String) obj, (Bundle) obj2);
    }
}
