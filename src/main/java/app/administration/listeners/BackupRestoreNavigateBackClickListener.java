package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

/**
 * Click listener forwarding to navigateBack. It keeps the fragment reachable while a view
 * holds this listener.
 */
public final class BackupRestoreNavigateBackClickListener implements View.OnClickListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreNavigateBackClickListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateBack(view);
    }
}
