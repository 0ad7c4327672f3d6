/*
 * Adapts the Kotlin Function2 shape of a fragment-result callback so a restore result's request
 * key and Bundle reach the fragment's handler unchanged.
 */
package app.administration.listeners;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Forwards to handleRestoreAuthResult.
 */
public final class BackupRestoreRestoreAuthResultCallback implements Function2<String, Bundle, Unit> {
    public final BackupRestoreFragment fragment;

    public BackupRestoreRestoreAuthResultCallback(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String requestKey, Bundle result) {
        this.fragment.handleRestoreAuthResult(requestKey, result);
        // Kotlin Function2 needs a return value; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
