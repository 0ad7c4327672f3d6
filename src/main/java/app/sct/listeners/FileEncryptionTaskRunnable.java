/*
 * Runnable that calls runTask on the fragment fixed at construction, passing a shared result
 * holder.
 */
package app.sct.listeners;

import kotlin.jvm.internal.Ref;

import com.beltalia.michael.crypto.ui.views.sct.SctFileEncryptionFragment;

public final class FileEncryptionTaskRunnable implements Runnable {
    public final SctFileEncryptionFragment fragment;
    /**
     * Held by reference, so any value runTask stores here is seen by other code holding the same
     * Ref.
     */
    public final Ref.ObjectRef result;

    public FileEncryptionTaskRunnable(SctFileEncryptionFragment fragment, Ref.ObjectRef result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        this.fragment.runTask(this.result);
    }
}
