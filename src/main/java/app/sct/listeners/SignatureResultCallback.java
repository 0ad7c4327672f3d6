package app.sct.listeners;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.os.Bundle;


import com.beltalia.michael.crypto.ui.views.sct.SctSignatureFragment;

public final class SignatureResultCallback implements Function2<String, Bundle, Unit> {
    public final SctSignatureFragment fragment;

    public SignatureResultCallback(SctSignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String requestKey, Bundle result) {
        // Key must be a String and payload a Bundle; other types throw ClassCastException before
        // onAuthResult.
        SctSignatureFragment.Companion.onAuthResult(this.fragment, requestKey, result);
        return Unit.INSTANCE;
    }
}
