/*
 * Typed two-argument Kotlin callback that forwards the request key and result Bundle to
 * onFileResult on the captured fragment and returns Unit.
 */
package app.sct.listeners;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.os.Bundle;


import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

/**
 * The generic types fix the parameters as String and Bundle, so invoke needs no casts.
 */
public final class FileEncryptionResultCallback implements Function2<String, Bundle, Unit> {
    public final SctFileEncryptionFragment fragment;

    public FileEncryptionResultCallback(SctFileEncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String requestKey, Bundle result) {
        this.fragment.onFileResult(requestKey, result);
        return Unit.INSTANCE;
    }
}
