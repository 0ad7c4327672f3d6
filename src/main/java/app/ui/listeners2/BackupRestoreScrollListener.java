package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

public final class BackupRestoreScrollListener implements View.OnScrollChangeListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreScrollListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        this.fragment.updateScrollButtonVisibility(view, i, i2, i3, i4);
    }
}
