package listeners;

import android.os.Bundle;

import androidx.preference.Preference;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class KeystoreDisableResultFunction implements O5.p_2 {
    public final Preferences preferences;
    public final Preference preference;

    public KeystoreDisableResultFunction(Preferences preferences, Preference preference) {
        this.preferences = preferences;
        this.preference = preference;
    }

    /**
     * p1 is cast to String and p2 to Bundle, and null passes both casts. Mismatched types throw
     * ClassCastException before forwarding.
     */
    @Override
    public final Object p(Object p1, Object p2) {
        return Preferences.forwardKeystoreDisableResult(this.preferences, this.preference, (String) p1, (Bundle) p2);
    }
}
