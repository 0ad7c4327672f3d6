/*
 * Routes the Cancel button of the prime search progress dialog to the task's static onCancelDialog
 * helper, which cancels the fragment's current search; the dialog and button index are passed
 * along unchanged.
 */
package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import android.content.DialogInterface;

public final class PrimeSearchCancelListener implements DialogInterface.OnClickListener {
    public final PrimeSearchFragment.PrimeSearchTask task;

    public PrimeSearchCancelListener(PrimeSearchFragment.PrimeSearchTask primeSearchTask) {
        this.task = primeSearchTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PrimeSearchFragment.PrimeSearchTask.onCancelDialog(this.task, dialogInterface, i);
    }
}
