package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class SendUsageDataUpdateFunction implements Function1<Boolean, Unit> {
    public final Preferences preferences;

    public SendUsageDataUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Passes the emitted value to Preferences.updateSendUsageData. A null value throws when it
     * is unboxed.
     */
    @Override
    public final Unit invoke(Boolean enabled) {
        this.preferences.updateSendUsageData(enabled);
        return Unit.INSTANCE;
    }
}
