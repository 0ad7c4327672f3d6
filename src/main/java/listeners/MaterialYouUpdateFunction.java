package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class MaterialYouUpdateFunction implements Function1<Boolean, Unit> {
    public final Preferences preferences;

    public MaterialYouUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Passes the emitted value to Preferences.updateMaterialYou. A null value throws when it
     * is unboxed.
     */
    @Override
    public final Unit invoke(Boolean enabled) {
        this.preferences.updateMaterialYou(enabled);
        return Unit.INSTANCE;
    }
}
