/*
 * Sends each cancel-button click to CertExportFragment.onCancelClicked, which reaches the
 * fragment's private dismissDialog and closes the dialog.
 */
package app.auth.dialog;

import android.view.View;

public final class ExportCancelClickListener implements View.OnClickListener {
  public final CertExportFragment owner;

  public ExportCancelClickListener(CertExportFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    app.auth.dialog.CertExportFragment.onCancelClicked(owner, view);
  }
}
