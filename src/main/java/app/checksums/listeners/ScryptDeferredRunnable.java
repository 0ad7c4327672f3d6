package app.checksums.listeners;

import P5.D_2;

import c5.ResultCallback;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ScryptFragment;

/**
 * Defers ScryptFragment.onHashTaskDone to whichever thread executes this runnable. The start time
 * and references are captured at construction, not read at run time.
 */
public final class ScryptDeferredRunnable implements Runnable {

    public final ScryptFragment fragment;

    public final ResultCallback callback;

    public final D_2 resultRef;

    public final long startTime;

    public ScryptDeferredRunnable(ScryptFragment scryptFragment, ResultCallback resultCallback, D_2 resultRef, long startTime) {
        this.fragment = scryptFragment;
        this.callback = resultCallback;
        this.resultRef = resultRef;
        this.startTime = startTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScryptFragment.onHashTaskDone(this.fragment, this.callback, this.resultRef, this.startTime);
    }
}
