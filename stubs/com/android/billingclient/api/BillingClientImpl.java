// Stand-in for Google Play Billing's client implementation: connects at once, lists every product
// asked for at "€2.99", owns nothing, and ends every purchase flow unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BillingClientImpl extends BillingClient {
    static final String FORMATTED_PRICE = "€2.99";

    /**
     * Set only by test code (in this package, among the tests): a purchase the store then reports
     * as owned. It carries no key; the app still checks its signature. Null in the app.
     */
    static Purchase ownedForTests;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder()
                .setResponseCode(responseCode)
                .setDebugMessage(debugMessage)
                .build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service is not connected.");
    }

    /** Setup always succeeds; the result arrives later on the main thread, as in the library. */
    @Override
    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Opens no purchase screen: returns OK (the flow "started") and then tells the
     * PurchasesUpdatedListener, on the main thread, that the user cancelled, with no purchases.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "The purchase was not completed."),
                null));
        return result(BillingResponseCode.OK, "");
    }

    /** Answers at once, on the calling thread: one entry per product asked for. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
            ProductDetailsResponseListener listener) {
        if (!ready) {
            listener.onProductDetailsResponse(disconnected(), Collections.emptyList());
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType(),
                    FORMATTED_PRICE));
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    /** Nothing is owned (unless a test set ownedForTests): answers at once. */
    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params,
            PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(
                ready ? result(BillingResponseCode.OK, "") : disconnected(),
                ownedForTests == null ? Collections.emptyList()
                        : Collections.singletonList(ownedForTests));
    }

    /** Nothing is owned, so there is nothing to acknowledge: ITEM_NOT_OWNED. */
    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(ready
                ? result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.")
                : disconnected());
    }
}
