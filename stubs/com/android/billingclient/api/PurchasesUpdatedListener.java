// Stand-in for Google Play Billing's PurchasesUpdatedListener: with the stand-in it only ever
// hears USER_CANCELED with a null list.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
