/*
 * Carries a finished prime search's result list and elapsed milliseconds for delayed delivery.
 * onPostExecute posts it 500 ms ahead, and run passes both to onSearchFinished, which dismisses
 * the dialog and displays the results.
 */
package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import java.util.ArrayList;

public final class PrimeSearchResultRunnable implements Runnable {
    public final PrimeSearchFragment.PrimeSearchTask task;
    public final ArrayList results;
    public final long elapsedTime;

    public PrimeSearchResultRunnable(PrimeSearchFragment.PrimeSearchTask primeSearchTask, ArrayList arrayList, long elapsedTime) {
        this.task = primeSearchTask;
        this.results = arrayList;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public final void run() {
        PrimeSearchFragment.PrimeSearchTask.onSearchFinished(this.task, this.results, this.elapsedTime);
    }
}
