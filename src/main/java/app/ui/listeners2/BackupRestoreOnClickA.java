package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Click listener forwarding to navigateBack. It keeps the fragment reachable while a view
 * holds this listener.
 */
public final class BackupRestoreOnClickA implements View.OnClickListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreOnClickA(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateBack(view);
    }
}
