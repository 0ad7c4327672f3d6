package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class KeystoreKeyMaskingUpdateFunction implements O5.l_2 {
    public final Preferences preferences;

    public KeystoreKeyMaskingUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * p1 must be a Boolean or null, otherwise the cast throws ClassCastException before
     * forwarding.
     */
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardUpdateKeystoreKeyMasking(this.preferences, (Boolean) p1);
    }
}
