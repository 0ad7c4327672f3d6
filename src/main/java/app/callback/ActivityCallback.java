package app.callback;

/**
 * The host activity's billing callback: BillingManager calls it when a purchase of a product has
 * completed (purchased state, valid signature). Implemented by MainActivity.
 */
public interface ActivityCallback {
	void onPurchaseCompleted();
}
