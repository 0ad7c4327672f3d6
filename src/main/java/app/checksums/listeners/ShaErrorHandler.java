/*
 * A Kotlin Function1 from Throwable to Unit that ignores its Throwable argument. It calls
 * ShaFragment.onHashTaskCompleted with the ErrorType holder captured at construction.
 */
package app.checksums.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import types.ErrorType;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaErrorHandler implements Function1<Throwable, Unit> {

    public final ShaFragment fragment;

    /**
     * This is the same ObjectRef instance the creator holds, so a value stored into it before
     * completion is visible when invoke runs.
     */
    public final Ref.ObjectRef<ErrorType> taskRef;

    public ShaErrorHandler(ShaFragment shaFragment, Ref.ObjectRef<ErrorType> taskRef) {
        this.fragment = shaFragment;
        this.taskRef = taskRef;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable obj) {
        // Runs when the file read completes; the error reference captured at construction goes
        // to ShaFragment.onHashTaskCompleted.
        this.fragment.onHashTaskCompleted(this.taskRef);
        // Unit.INSTANCE satisfies the Function1 contract, since the Kotlin caller expects no real
        // result.
        return Unit.INSTANCE;
    }
}
