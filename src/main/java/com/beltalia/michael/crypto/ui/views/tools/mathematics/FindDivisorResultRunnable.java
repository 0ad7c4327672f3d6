package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import java.util.ArrayList;

/**
 * Posted with a delay so the divisor task's finished results reach its showResult method on
 * the handler's thread.
 */
public final class FindDivisorResultRunnable implements Runnable {
    public final FindDivisorFragment.DivisorTask task;
    public final ArrayList results;
    public final long elapsedTime;

    public FindDivisorResultRunnable(FindDivisorFragment.DivisorTask findDivisorTask, ArrayList arrayList, long elapsedTime) {
        this.task = findDivisorTask;
        this.results = arrayList;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public final void run() {
        this.task.showResult(this.results, this.elapsedTime);
    }
}
