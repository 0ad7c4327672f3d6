// Stand-in for Google Play Billing's PurchasesResponseListener: the answer of
// BillingClient.queryPurchasesAsync (always an empty list with the stand-in).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
