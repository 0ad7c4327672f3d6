package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import java.util.ArrayList;

/**
 * Posted with a delay so the divisor task's finished results reach its static display method on
 * the handler's thread.
 */
public final class FindDivisorResultRunnable implements Runnable {
    public final FindDivisorFragment.FindDivisorTask task;
    public final ArrayList results;
    public final long elapsedTime;

    public FindDivisorResultRunnable(FindDivisorFragment.FindDivisorTask findDivisorTask, ArrayList arrayList, long elapsedTime) {
        this.task = findDivisorTask;
        this.results = arrayList;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public final void run() {
        FindDivisorFragment.FindDivisorTask.showResultOf(this.task, this.results, this.elapsedTime);
    }
}
