/*
 * Forwards each scroll change of a view to the fragment's updateScrollButtonVisibility, passing
 * the view and both the new and old offsets unchanged, so the fragment alone decides visibility.
 */
package app.administration.listeners;

import android.view.View;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

public final class BackupRestoreScrollListener implements View.OnScrollChangeListener {
    public final BackupRestoreFragment fragment;

    public BackupRestoreScrollListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateScrollButtonVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
