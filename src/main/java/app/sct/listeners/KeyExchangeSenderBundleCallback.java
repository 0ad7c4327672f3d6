/*
 * Adapts the fragment to a two-argument Kotlin function that takes a String key and a Bundle,
 * forwards both to onAuthResult and then returns Unit.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeSenderFragment;

public final class KeyExchangeSenderBundleCallback implements Function2<String, Bundle, Unit> {
    public final SctKeyExchangeSenderFragment fragment;

    public KeyExchangeSenderBundleCallback(SctKeyExchangeSenderFragment sctKeyExchangeSenderFragment) {
        this.fragment = sctKeyExchangeSenderFragment;
    }

    @Override
    public final Unit invoke(String key, Bundle bundle) {
        // The key goes first and the bundle second, matching the function's type arguments, and
        // both are passed exactly as received.
        this.fragment.onAuthResult(key, bundle);
        return Unit.INSTANCE;
    }
}
