package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class SendUsageDataUpdateFunction implements O5.l_2 {
    public final Preferences preferences;

    public SendUsageDataUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * p1 is cast to Boolean. Null passes through, and other types throw.
     */
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardUpdateSendUsageData(this.preferences, (Boolean) p1);
    }
}
