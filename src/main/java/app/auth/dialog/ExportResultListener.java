package app.auth.dialog;

/**
 * Casts the raw result to OperationResult and hands it to onCreateResult.
 */
public final class ExportResultListener implements activityresult.ResultListener {
  public final CertExportFragment owner;

  public ExportResultListener(CertExportFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(Object result) {
    app.auth.dialog.CertExportFragment.onCreateResult(owner, ((activityresult.OperationResult) result));
  }
}
