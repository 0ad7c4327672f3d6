package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class HapticFeedbackUpdateFunction implements O5.l_2 {
    public final Preferences preferences;

    public HapticFeedbackUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Casts p1 to Boolean before forwarding. Null passes the cast, and any other type throws.
     */
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardUpdateHapticFeedback(this.preferences, (Boolean) p1);
    }
}
