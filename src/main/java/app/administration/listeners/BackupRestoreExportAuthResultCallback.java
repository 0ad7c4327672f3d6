/*
 * Adapts the Kotlin Function2 shape of a fragment-result callback for Java code, passing the
 * delivered request key and Bundle to the fragment together with a key chosen by the caller.
 */
package app.administration.listeners;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * The key fixed at construction goes to handleExportAuthResult with each result.
 */
public final class BackupRestoreExportAuthResultCallback implements Function2<String, Bundle, Unit> {
    public final BackupRestoreFragment fragment;
    /**
     * Stored apart from the request key that arrives with the result; both reach the fragment.
     */
    public final String key;

    public BackupRestoreExportAuthResultCallback(BackupRestoreFragment fragment, String str) {
        this.fragment = fragment;
        this.key = str;
    }

    @Override
    public final Unit invoke(String requestKey, Bundle result) {
        this.fragment.handleExportAuthResult(this.key, requestKey, result);
        // Kotlin Function2 needs a return value; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
