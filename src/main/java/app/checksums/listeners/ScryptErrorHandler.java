package app.checksums.listeners;

import P5.D_2;
import P5.F_2;

import O5.l_2;

import c5.ResultCallback;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

/**
 * Hands a Throwable to ScryptFragment.onHashError, along with the start time, callback and
 * references fixed when this handler was built.
 */
public final class ScryptErrorHandler implements l_2 {

    public final F_2 taskRef;

    public final long startTime;

    public final ScryptFragment fragment;

    public final ResultCallback callback;

    public final D_2 resultRef;

    public ScryptErrorHandler(F_2 taskRef, long startTime, ScryptFragment scryptFragment, ResultCallback resultCallback, D_2 resultRef) {
        this.taskRef = taskRef;
        this.startTime = startTime;
        this.fragment = scryptFragment;
        this.callback = resultCallback;
        this.resultRef = resultRef;
    }

    @Override // O5.l_2
    public final Object k(Object obj) {
        // Whatever onHashError returns goes back unchanged to the caller of k.
        return ScryptFragment.onHashError(this.taskRef, this.startTime, this.fragment, this.callback, this.resultRef, (Throwable) obj);
    }
}
