// Stand-in for Google Play Billing ktx's suspend extensions (BillingClientKotlinKt): each waits for
// the matching BillingClient call's answer.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Waits through suspendCoroutine, so cancelling the caller does not end the wait (likewise in the
 * two functions below); the ktx library's wait can be cancelled.
 */
suspend fun BillingClient.queryProductDetails(
    params: QueryProductDetailsParams
): ProductDetailsResult = suspendCoroutine { continuation ->
    queryProductDetailsAsync(params) { billingResult, productDetailsList ->
        continuation.resume(ProductDetailsResult(billingResult, productDetailsList))
    }
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    suspendCoroutine { continuation ->
        queryPurchasesAsync(params) { billingResult, purchases ->
            continuation.resume(PurchasesResult(billingResult, purchases))
        }
    }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCoroutine { continuation ->
        acknowledgePurchase(params) { billingResult ->
            continuation.resume(billingResult)
        }
    }
