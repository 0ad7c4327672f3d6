package app.auth.dialog;

import android.view.View;

/**
 * Routes each click to AuthDialogFragment.confirmPassword with the stored owner.
 */
public final class FirstClickForwarder implements View.OnClickListener {
  public final AuthDialogFragment owner;

  public FirstClickForwarder(AuthDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    owner.confirmPassword(view);
  }
}
