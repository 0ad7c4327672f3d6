/*
 * Lets Kotlin code that expects a two-argument function, taking a String and a Bundle, call
 * Preferences.onKeystoreDisableResult. The Preference fixed at construction is added as the first
 * argument. It keeps no state beyond the two final references.
 */
package listeners;

import android.os.Bundle;

import androidx.preference.Preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class KeystoreDisableResultFunction implements Function2<String, Bundle, Unit> {
    public final Preferences preferences;
    public final Preference preference;

    public KeystoreDisableResultFunction(Preferences preferences, Preference preference) {
        this.preferences = preferences;
        this.preference = preference;
    }

    /**
     * Passes the request key and the auth result bundle to Preferences.onKeystoreDisableResult.
     */
    @Override
    public final Unit invoke(String requestKey, Bundle result) {
        this.preferences.onKeystoreDisableResult(this.preference, requestKey, result);
        // Function2 must return a value, so Unit.INSTANCE is returned. The result of the
        // Preferences call, if any, is not passed on.
        return Unit.INSTANCE;
    }
}
