/*
 * Kotlin function taking a Throwable that forwards it to HashFragment.postLoadError together with
 * the ErrorType holder fixed at construction, then returns Unit.
 */
package app.checksums.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import types.ErrorType;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashErrorMapper implements Function1<Throwable, Unit> {

    public final HashFragment fragment;
    /**
     * Ref.ObjectRef is a mutable box, so postLoadError sees whatever element it holds at call
     * time, not the value present at construction.
     */
    public final Ref.ObjectRef<ErrorType> task;

    public HashErrorMapper(HashFragment fragment, Ref.ObjectRef<ErrorType> task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final Unit invoke(Throwable obj) {
        fragment.postLoadError(task, obj);
        return Unit.INSTANCE;
    }
}
