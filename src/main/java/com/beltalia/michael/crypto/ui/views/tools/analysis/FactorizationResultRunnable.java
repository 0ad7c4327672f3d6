/*
 * Holds a task, a result list and a long value captured at construction. When run, it passes the
 * list and the value to that task's finishWithResult.
 */
package com.beltalia.michael.crypto.ui.views.tools.analysis;

import java.util.ArrayList;

public final class FactorizationResultRunnable implements Runnable {
    public final FactorizationFragment.FactorizationTask task;
    public final ArrayList list;
    public final long value;

    public FactorizationResultRunnable(FactorizationFragment.FactorizationTask task, ArrayList list, long value) {
        this.task = task;
        this.list = list;
        this.value = value;
    }

    @Override
    public final void run() {
        task.finishWithResult(list, value);
    }
}
