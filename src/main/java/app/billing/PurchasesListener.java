package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Adapts the billing library's purchase-update callback to BillingManager by passing the result
 * and the purchase list straight to handlePurchases.
 */
public final class PurchasesListener implements PurchasesUpdatedListener {
	public final BillingManager owner;

	public PurchasesListener(BillingManager billingManager) {
		// The manager that receives every update, fixed at construction.
		this.owner = billingManager;
	}

	/**
	 * Forwards each purchase update to the owner's handler.
	 */
	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
		this.owner.handlePurchases(billingResult, list);
	}
}
