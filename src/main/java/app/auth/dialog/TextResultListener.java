package app.auth.dialog;

/**
 * Casts the raw result to OperationResult and hands it to onCreateResult.
 */
public final class TextResultListener implements activityresult.ResultListener {
  public final TextExportFragment owner;

  public TextResultListener(TextExportFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(Object result) {
    app.auth.dialog.TextExportFragment.onCreateResult(owner, ((activityresult.OperationResult) result));
  }
}
