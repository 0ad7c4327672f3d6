package app.checksums.listeners;

import dialogs.ResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

/**
 * Completion handler of the derivation job: calls ScryptFragment.onHashTaskCompleted with the
 * start time, callback and references fixed when this handler was built.
 */
public final class ScryptErrorHandler implements Function1<Throwable, Unit> {

    public final Ref.ObjectRef<Job> taskRef;

    public final long startTime;

    public final ScryptFragment fragment;

    public final ResultCallback callback;

    public final Ref.BooleanRef resultRef;

    public ScryptErrorHandler(Ref.ObjectRef<Job> taskRef, long startTime, ScryptFragment scryptFragment, ResultCallback resultCallback, Ref.BooleanRef resultRef) {
        this.taskRef = taskRef;
        this.startTime = startTime;
        this.fragment = scryptFragment;
        this.callback = resultCallback;
        this.resultRef = resultRef;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable obj) {
        // Runs when the derivation job completes, with the values captured at construction.
        this.fragment.onHashTaskCompleted(this.taskRef, this.startTime, this.callback, this.resultRef);
        return Unit.INSTANCE;
    }
}
