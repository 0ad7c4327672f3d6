/*
 * Receives the Uri delivered by an activity-result launcher and hands it to the fragment's
 * handlePickedUri.
 */
package app.administration.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.beltalia.michael.crypto.ui.views.administration.BackupRestoreFragment;

public final class BackupRestoreUriListener implements ActivityResultCallback<Uri> {
    public final BackupRestoreFragment fragment;

    public BackupRestoreUriListener(BackupRestoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri obj) {
        // No check is made here, so whatever value arrives, null included, reaches the fragment.
        this.fragment.handlePickedUri(obj);
    }
}
