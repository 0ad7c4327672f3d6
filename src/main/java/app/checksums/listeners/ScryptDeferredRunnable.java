/*
 * Packages a call to ScryptFragment.onHashTaskDone as a Runnable, so it can be posted and run
 * later. The callback, result holder and start time are fixed at construction.
 */
package app.checksums.listeners;

import dialogs.ResultCallback;
import kotlin.jvm.internal.Ref;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

public final class ScryptDeferredRunnable implements Runnable {

    public final ScryptFragment fragment;

    public final ResultCallback callback;

    /**
     * A shared mutable box, not a copied boolean: any value written into it before run() executes
     * is the one onHashTaskDone reads.
     */
    public final Ref.BooleanRef resultRef;

    public final long startTime;

    public ScryptDeferredRunnable(ScryptFragment scryptFragment, ResultCallback resultCallback, Ref.BooleanRef resultRef, long startTime) {
        this.fragment = scryptFragment;
        this.callback = resultCallback;
        this.resultRef = resultRef;
        this.startTime = startTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.onHashTaskDone(this.callback, this.resultRef, this.startTime);
    }
}
