package app.sct.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final /* synthetic */ class SctFileEncryptionOptionCallback implements Function1<Object, Unit> {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public /* synthetic */ SctFileEncryptionOptionCallback(SctFileEncryptionFragment sctFileEncryptionFragment) {
        this.fragment = sctFileEncryptionFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        // The value must be a Boolean or null, otherwise the cast throws ClassCastException;
        // Unit is returned.
        this.fragment.onOptionToggled((Boolean) obj);
        return Unit.INSTANCE;
    }
}
