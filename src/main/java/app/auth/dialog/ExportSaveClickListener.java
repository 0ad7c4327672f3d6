/*
 * Sends each confirm-button click to CertExportFragment.onSaveClicked, which checks the file name
 * and then opens the document picker.
 */
package app.auth.dialog;

import android.view.View;

public final class ExportSaveClickListener implements View.OnClickListener {
  public final CertExportFragment owner;

  public ExportSaveClickListener(CertExportFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    app.auth.dialog.CertExportFragment.onSaveClicked(owner, view);
  }
}
