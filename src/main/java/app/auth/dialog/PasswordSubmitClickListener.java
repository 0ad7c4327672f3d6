/*
 * Sends each confirm-button click to PasswordDialogFragment.onSubmitClicked, which clears old
 * errors, validates both fields and saves the new password.
 */
package app.auth.dialog;

import android.view.View;

public final class PasswordSubmitClickListener implements View.OnClickListener {
  public final PasswordDialogFragment owner;

  public PasswordSubmitClickListener(PasswordDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    app.auth.dialog.PasswordDialogFragment.onSubmitClicked(owner, view);
  }
}
