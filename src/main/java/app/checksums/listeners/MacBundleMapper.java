/*
 * Raw two-argument Kotlin function that casts its arguments to String and Bundle and returns
 * whatever MacFragment.handleAuthResult returns.
 */
package app.checksums.listeners;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.MacFragment;

public final class MacBundleMapper implements Function2 {

    public final MacFragment fragment;

    public MacBundleMapper(MacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        // Arguments of any other type throw ClassCastException here, while null passes both casts.
        return MacFragment.handleAuthResult(fragment, (String) requestKey, (Bundle) result);
    }
}
