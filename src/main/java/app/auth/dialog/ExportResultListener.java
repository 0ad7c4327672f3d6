/*
 * Registered by CertExportFragment with its save launcher, so the result of the create-document
 * screen reaches the fragment's private handler through the public static onCreateResult.
 */
package app.auth.dialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands the ActivityResult to onCreateResult.
 */
public final class ExportResultListener implements ActivityResultCallback<ActivityResult> {
  public final CertExportFragment owner;

  public ExportResultListener(CertExportFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onActivityResult(ActivityResult result) {
    app.auth.dialog.CertExportFragment.onCreateResult(owner, result);
  }
}
