/*
 * Adapts the fragment to a two-argument Kotlin function that takes a String key and a Bundle and
 * routes both to the companion's handleAuthResult.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctEncryptionFragment;

public final class EncryptionBundleCallback implements Function2<String, Bundle, Unit> {
    /**
     * The fragment is captured once, and each call passes it as handleAuthResult's first argument.
     */
    public final SctEncryptionFragment fragment;

    public EncryptionBundleCallback(SctEncryptionFragment sctEncryptionFragment) {
        this.fragment = sctEncryptionFragment;
    }

    /**
     * Key and bundle go to the handler; Unit is returned.
     */
    @Override
    public final Unit invoke(String key, Bundle bundle) {
        SctEncryptionFragment.Companion.handleAuthResult(this.fragment, key, bundle);
        return Unit.INSTANCE;
    }
}
