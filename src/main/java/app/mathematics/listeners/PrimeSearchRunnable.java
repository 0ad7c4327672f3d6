/*
 * Wraps PrimeSearchFragment.showContentPanel as a Runnable, so any code that executes Runnables
 * can trigger it.
 */
package app.mathematics.listeners;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.PrimeSearchFragment;

public final class PrimeSearchRunnable implements Runnable {
    public final PrimeSearchFragment fragment;

    public PrimeSearchRunnable(PrimeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs on whichever thread calls run, so that caller decides the thread.
        fragment.showContentPanel();
    }
}
