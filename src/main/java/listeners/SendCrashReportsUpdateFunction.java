package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class SendCrashReportsUpdateFunction implements O5.l_2 {
    public final Preferences preferences;

    public SendCrashReportsUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Casts p1 to Boolean. Null passes the cast, and any other type throws ClassCastException.
     */
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardUpdateSendCrashReports(this.preferences, (Boolean) p1);
    }
}
