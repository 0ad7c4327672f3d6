package listeners;

import android.os.Bundle;

import androidx.preference.Preference;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class KeystoreEnrollResultFunction implements O5.p_2 {
    public final Preferences preferences;
    public final Preference preference;

    public KeystoreEnrollResultFunction(Preferences preferences, Preference preference) {
        this.preferences = preferences;
        this.preference = preference;
    }

    /**
     * p1 must be a String and p2 a Bundle or null. Any other type throws ClassCastException before
     * anything is forwarded.
     */
    @Override
    public final Object p(Object p1, Object p2) {
        return Preferences.forwardKeystoreEnrollResult(this.preferences, this.preference, (String) p1, (Bundle) p2);
    }
}
