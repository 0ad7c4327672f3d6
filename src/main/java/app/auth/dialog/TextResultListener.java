/*
 * Registered by TextExportFragment with its save launcher, so the document picker's result reaches
 * the fragment's private handleCreateResult through the public static onCreateResult entry point.
 */
package app.auth.dialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands the ActivityResult to onCreateResult.
 */
public final class TextResultListener implements ActivityResultCallback<ActivityResult> {
  public final TextExportFragment owner;

  public TextResultListener(TextExportFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onActivityResult(ActivityResult result) {
    app.auth.dialog.TextExportFragment.onCreateResult(owner, result);
  }
}
