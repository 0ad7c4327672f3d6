package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;

import l1.m_2;

public final class PurchasesListener implements m_2 {
	public final BillingManager owner;

	public PurchasesListener(BillingManager billingManager) {
		this.owner = billingManager;
	}

	/**
	 * Forwards each purchase update to the owner's static handler, passing the owner explicitly.
	 */
	@Override
	public final void a(BillingResult billingResult, List list) {
		BillingManager.onPurchasesUpdated(this.owner, billingResult, list);
	}
}
