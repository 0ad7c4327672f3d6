/*
 * Sends each confirm-button click to TextExportFragment.onSaveClicked, which checks the file name
 * and then opens the document picker.
 */
package app.auth.dialog;

import android.view.View;

public final class TextSaveClickListener implements View.OnClickListener {
  public final TextExportFragment owner;

  public TextSaveClickListener(TextExportFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    app.auth.dialog.TextExportFragment.onSaveClicked(owner, view);
  }
}
