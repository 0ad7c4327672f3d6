package app.sct.listeners;

import functions.Function1;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final /* synthetic */ class SctFileEncryptionBooleanT2Callback implements Function1 {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public /* synthetic */ SctFileEncryptionBooleanT2Callback(SctFileEncryptionFragment sctFileEncryptionFragment) {
        this.fragment = sctFileEncryptionFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        // The value must be a Boolean or null, otherwise the cast throws ClassCastException;
        // onOptionToggled's result is returned unchanged.
        return SctFileEncryptionFragment.onOptionToggled(this.fragment, (Boolean) obj);
    }
}
