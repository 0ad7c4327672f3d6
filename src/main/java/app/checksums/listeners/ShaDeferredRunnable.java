package app.checksums.listeners;

import P5.F_2;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

/**
 * Defers ShaFragment.onHashTaskDone until this runnable is executed. The fragment and task
 * reference are fixed at construction, not at run time.
 */
public final class ShaDeferredRunnable implements Runnable {

    public final ShaFragment fragment;

    public final F_2 taskRef;

    public ShaDeferredRunnable(ShaFragment shaFragment, F_2 taskRef) {
        this.fragment = shaFragment;
        this.taskRef = taskRef;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShaFragment.onHashTaskDone(this.fragment, this.taskRef);
    }
}
