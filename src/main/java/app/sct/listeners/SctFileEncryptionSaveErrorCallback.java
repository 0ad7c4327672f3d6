package app.sct.listeners;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

/**
 * Captures the Ref.ObjectRef at construction so onSaveError receives that task alongside the error;
 * the argument must be a Throwable or null.
 */
public final /* synthetic */ class SctFileEncryptionSaveErrorCallback implements Function1<Object, Unit> {

    public final /* synthetic */ SctFileEncryptionFragment fragment;

    public final /* synthetic */ Ref.ObjectRef task;

    public /* synthetic */ SctFileEncryptionSaveErrorCallback(SctFileEncryptionFragment sctFileEncryptionFragment, Ref.ObjectRef backupTask) {
        this.fragment = sctFileEncryptionFragment;
        this.task = backupTask;
    }

    @Override
    public final Unit invoke(Object obj) {
        this.fragment.onSaveError(this.task, (Throwable) obj);
        return Unit.INSTANCE;
    }
}
