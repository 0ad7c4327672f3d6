package listeners;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class MaterialYouUpdateFunction implements O5.l_2 {
    public final Preferences preferences;

    public MaterialYouUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * p1 is cast to Boolean. Null passes through, and other types throw ClassCastException.
     */
    @Override
    public final Object k(Object p1) {
        return Preferences.forwardUpdateMaterialYou(this.preferences, (Boolean) p1);
    }
}
