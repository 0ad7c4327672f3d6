/*
 * Adapts the fragment to a two-argument Kotlin function that sends each String key and Bundle to
 * handleAuthResult and returns Unit.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.os.Bundle;

import com.beltalia.michael.crypto.ui.views.sct.SctKeyExchangeRecipientFragment;

public final class KeyExchangeRecipientBundleCallback implements Function2<String, Bundle, Unit> {
    public final SctKeyExchangeRecipientFragment fragment;

    public KeyExchangeRecipientBundleCallback(SctKeyExchangeRecipientFragment sctKeyExchangeRecipientFragment) {
        this.fragment = sctKeyExchangeRecipientFragment;
    }

    @Override
    public final Unit invoke(String key, Bundle bundle) {
        this.fragment.handleAuthResult(key, bundle);
        // Unit.INSTANCE is returned because Function2's third type argument is Unit and the method
        // must still return a value.
        return Unit.INSTANCE;
    }
}
