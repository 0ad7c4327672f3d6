/*
 * Runnable that, when run, calls HashFragment.handleFileLoaded with the ErrorType holder captured
 * at construction.
 */
package app.checksums.listeners;

import kotlin.jvm.internal.Ref;

import types.ErrorType;

import com.beltalia.michael.crypto.ui.views.tools.checksums.HashFragment;

public final class HashRunnable implements Runnable {

    public final HashFragment fragment;
    /**
     * Held by reference, so handleFileLoaded reads whatever element the holder contains at the
     * moment run executes.
     */
    public final Ref.ObjectRef<ErrorType> task;

    public HashRunnable(HashFragment fragment, Ref.ObjectRef<ErrorType> task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void run() {
        fragment.handleFileLoaded(task);
    }
}
