/*
 * Defers a call to ShaFragment.onHashTaskDone as a Runnable that carries a shared ErrorType holder
 * fixed at construction.
 */
package app.checksums.listeners;

import kotlin.jvm.internal.Ref;

import types.ErrorType;

import com.beltalia.michael.crypto.ui.views.tools.checksums.ShaFragment;

public final class ShaDeferredRunnable implements Runnable {

    public final ShaFragment fragment;

    /**
     * ObjectRef is a mutable box, so an ErrorType stored into it before run() executes is the
     * value onHashTaskDone receives.
     */
    public final Ref.ObjectRef<ErrorType> taskRef;

    public ShaDeferredRunnable(ShaFragment shaFragment, Ref.ObjectRef<ErrorType> taskRef) {
        this.fragment = shaFragment;
        this.taskRef = taskRef;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.onHashTaskDone(this.taskRef);
    }
}
