package com.beltalia.michael.crypto.ui.views.tools.mathematics;

import android.content.DialogInterface;

/**
 * Dialog button listener that forwards the click to the divisor task's cancelTask method.
 */
public final class FindDivisorCancelListener implements DialogInterface.OnClickListener {
    public final FindDivisorFragment.DivisorTask task;

    public FindDivisorCancelListener(FindDivisorFragment.DivisorTask findDivisorTask) {
        this.task = findDivisorTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.task.cancelTask(dialogInterface, i);
    }
}
