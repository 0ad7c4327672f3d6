/*
 * Wraps FindDivisorFragment.showResultsLayout as a Runnable, so any code that executes Runnables
 * can trigger it.
 */
package app.mathematics.listeners;

import com.beltalia.michael.crypto.ui.views.tools.mathematics.FindDivisorFragment;

public final class FindDivisorRunnable implements Runnable {
    public final FindDivisorFragment fragment;

    public FindDivisorRunnable(FindDivisorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Runs on whichever thread calls run, so that caller decides the thread.
        fragment.showResultsLayout();
    }
}
