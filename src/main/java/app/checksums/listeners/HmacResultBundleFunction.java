/*
 * Adapts HmacFragment.onAuthResult to a Kotlin two-argument function that takes a request key and
 * a result Bundle.
 */
package app.checksums.listeners;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HmacFragment;

public final class HmacResultBundleFunction implements Function2 {

    public final HmacFragment fragment;

    public HmacResultBundleFunction(HmacFragment hmacFragment) {
        this.fragment = hmacFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object requestKey, Object result) {
        // Both arguments are cast from Object without checks, so a wrong type throws
        // ClassCastException. Whatever onAuthResult returns goes back to the caller unchanged.
        return this.fragment.onAuthResult((String) requestKey, (Bundle) result);
    }
}
