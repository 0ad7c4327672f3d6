package com.beltalia.michael.crypto.ui.views.tools.analysis;

import android.content.DialogInterface;

/**
 * Forwards the dialog click, with the dialog and the button index, to cancelFactoring of the
 * captured task.
 */
public final class FactorizationClickListener implements DialogInterface.OnClickListener {
    public final FactorizationFragment.FactorizationTask task;

    public FactorizationClickListener(FactorizationFragment.FactorizationTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.cancelFactoring(dialog, which);
    }
}
