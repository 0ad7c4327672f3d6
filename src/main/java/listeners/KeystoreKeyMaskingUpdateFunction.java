package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.crypto.ui.views.settings.Preferences;

public final class KeystoreKeyMaskingUpdateFunction implements Function1<Boolean, Unit> {
    public final Preferences preferences;

    public KeystoreKeyMaskingUpdateFunction(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Passes the emitted value to Preferences.updateKeystoreKeyMasking. A null value throws when it
     * is unboxed.
     */
    @Override
    public final Unit invoke(Boolean enabled) {
        this.preferences.updateKeystoreKeyMasking(enabled);
        return Unit.INSTANCE;
    }
}
