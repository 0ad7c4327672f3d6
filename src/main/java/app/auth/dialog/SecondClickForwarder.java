package app.auth.dialog;

import android.view.View;

/**
 * Routes each click to AuthDialogFragment.cancelAuthentication with the stored owner.
 */
public final class SecondClickForwarder implements View.OnClickListener {
  public final AuthDialogFragment owner;

  public SecondClickForwarder(AuthDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    owner.cancelAuthentication(view);
  }
}
