package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class SendCrashReportsUpdateFunction implements Function1<Boolean, Unit> {
    public final Preferences preferences;

    public SendCrashReportsUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Passes the emitted value to Preferences.updateSendCrashReports. A null value throws when it
     * is unboxed.
     */
    @Override
    public final Unit invoke(Boolean enabled) {
        this.preferences.updateSendCrashReports(enabled);
        return Unit.INSTANCE;
    }
}
