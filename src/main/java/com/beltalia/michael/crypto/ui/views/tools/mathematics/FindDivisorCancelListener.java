package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards the click to the divisor task's static cancel method.
 */
public final class FindDivisorCancelListener implements DialogInterface.OnClickListener {
    public final FindDivisorFragment.FindDivisorTask task;

    public FindDivisorCancelListener(FindDivisorFragment.FindDivisorTask findDivisorTask) {
        this.task = findDivisorTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FindDivisorFragment.FindDivisorTask.cancelTaskOf(this.task, dialogInterface, i);
    }
}
