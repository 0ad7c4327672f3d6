package app.administration.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import types.ErrorType;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Completion callback of the file read that pairs a fragment with the result holder it concerns.
 */
public final class BackupRestoreErrorHandler implements Function1<Throwable, Unit> {
    public final BackupRestoreFragment fragment;
    public final Ref.ObjectRef<ErrorType> task;

    public BackupRestoreErrorHandler(BackupRestoreFragment fragment, Ref.ObjectRef<ErrorType> task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final Unit invoke(Throwable obj) {
        this.fragment.delayResultHandling(this.task, obj);
        return Unit.INSTANCE;
    }
}
