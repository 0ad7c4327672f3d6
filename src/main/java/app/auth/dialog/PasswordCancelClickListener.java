/*
 * Sends each cancel-button click to PasswordDialogFragment.onDismissClicked, the public static
 * entry that reaches the fragment's private dismiss handler.
 */
package app.auth.dialog;

import android.view.View;

public final class PasswordCancelClickListener implements View.OnClickListener {
  public final PasswordDialogFragment owner;

  public PasswordCancelClickListener(PasswordDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    app.auth.dialog.PasswordDialogFragment.onDismissClicked(owner, view);
  }
}
