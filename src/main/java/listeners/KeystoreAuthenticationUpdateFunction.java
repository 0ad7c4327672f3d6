package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class KeystoreAuthenticationUpdateFunction implements O5.l_2 {
    public final Preferences preferences;

    public KeystoreAuthenticationUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * p1 must be a Boolean or null, otherwise ClassCastException is thrown before forwarding.
     */
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardUpdateKeystoreAuthentication(this.preferences, (Boolean) p1);
    }
}
