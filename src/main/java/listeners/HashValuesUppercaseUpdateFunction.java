package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class HashValuesUppercaseUpdateFunction implements O5.l_2 {
    public final Preferences preferences;

    public HashValuesUppercaseUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Casts p1 to Boolean before forwarding. Null survives the cast, and any other type throws.
     */
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardUpdateHashValuesUppercase(this.preferences, (Boolean) p1);
    }
}
