/*
 * Sends each cancel-button click to TextExportFragment.onCancelClicked, which closes the dialog
 * through its private dismissDialog without writing anything.
 */
package app.auth.dialog;

import android.view.View;

public final class TextCancelClickListener implements View.OnClickListener {
  public final TextExportFragment owner;

  public TextCancelClickListener(TextExportFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    app.auth.dialog.TextExportFragment.onCancelClicked(owner, view);
  }
}
