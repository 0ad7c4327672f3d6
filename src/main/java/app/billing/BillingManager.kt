/*
 * Wraps a Play Billing client for a single in-app product. Building the manager connects to the
 * service, and a successful setup loads that product's details and then restores past purchases on
 * the given scope. Two LiveData holders publish state: the loaded product details, and the
 * verified purchase or null. New purchases reach handlePurchases through the listener, and
 * launchPurchaseFlow needs the details loaded before it can start a flow.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.ActivityCallback
import app.product.ProductType
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingManager(
	context: Application,
	private val callback: ActivityCallback,
	private val lifecycleScope: CoroutineScope
) {
	private val application
			= context
	private lateinit var billingClient: BillingClient
	private val purchases
			= MutableLiveData<Purchase?>(null)
	private val proProductDetails
			= MutableLiveData<ProductDetails?>(null)
	/**
	 * Analytics suffix for completed purchases; each launchPurchaseFlow call overwrites it, so a
	 * purchase is logged under the latest launch's origin.
	 */
	private var origin: String =
		"origin_undefined"

	init {
		startConnection()
	}

	/**
	 * Builds a fresh client on every call and replaces billingClient, so callers come back here to
	 * reconnect.
	 */
	private fun startConnection() {
		billingClient = BillingClient.newBuilder(application).setListener(createPurchasesListener())
			.enablePendingPurchases(
				PendingPurchasesParams.newBuilder()
					.enableOneTimeProducts()
					.build()
			)
			.enableAutoServiceReconnection()
			.build()

		billingClient.startConnection(
			object :
				BillingClientStateListener {
				override fun onBillingServiceDisconnected() {

				}

				override fun onBillingSetupFinished(billingResult: BillingResult) {
					// 0 means the setup succeeded
					if (billingResult.responseCode == 0) {

						// Runs in one coroutine, so product details finish loading before
						// purchases are restored.
						lifecycleScope.launch {
							loadProductDetails()
							restorePurchases()
						}
					}
				}
			})
	}

	private fun createPurchasesListener() =
		PurchasesListener(this)

	fun handlePurchases(
		result: BillingResult,
		purchases: MutableList<Purchase>?
	) {
		// Only an OK result with a non-null list is handled; failed or cancelled results are
		// dropped without notifying the callback.
		if (result.responseCode == 0
			&& purchases != null
		) {
			purchases.forEach {
				// 1 is the purchased state
				if (it.purchaseState == 1 && isSignatureValid(
						it
					)
				) {
					// Every purchase that passes the checks overwrites the recorded one, so with
					// several in a batch the last remains, while the callback and analytics fire
					// once per purchase.
					recordPurchase(it)
					callback.onPurchaseCompleted()

					Firebase.analytics.logEvent("purchase_$origin", Bundle())

					lifecycleScope.launch {
						acknowledgePurchase(it)
					}
				}
			}
		}
	}

	private fun recordPurchase(
		purchase: Purchase?
	) {
		purchases.value = purchase
	}

	/**
	 * Checks the purchase's original JSON and signature against the embedded key; a false result
	 * makes both callers ignore the purchase.
	 */
	private fun isSignatureValid(
		purchase: Purchase
	): Boolean =
		SignatureVerifier.verify(
			"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqkXgzdl+u7OaXzqdemLgzdGP3qYopySTKVCiBSt0guS4KSHC+BOyUDcW5oagnkDlmDsdurEs/mlGfaxys3T///npJiCf7M/KVUHPudVflw3E8LRCqec9+bd/M83PqdvwGrNJb+SVASR9bRKKmPyb5K0sJSAQnbVUZeAdzDXoMNxzhmWQ74dwJ4hwL+hob4FNe/+wUmEyhXcFcPjUOwcKK3YvxsaHCVm0LQ1WZvb+2yxCgyXZoxXdFYPpIIGdiw3QH9nBY4vgV9YTAgsGPZhKdv4pXG4grfaXNw670gkSag1kW8uSsrptv1/JFlfNjUnHGdT6vML+gmN4YVDMVeOYsQIDAQAB",
			purchase.originalJson,
			purchase.signature
		)


	/**
	 * True while the product details are still null (not yet loaded), whatever the purchase state.
	 */
	private fun isProNotOwned() =
		proProductDetails.value == null

	private suspend fun loadProductDetails() {
		val nonOneTimeParams = QueryProductDetailsParams.newBuilder()
				.setProductList(
					listOf(
					QueryProductDetailsParams.Product.newBuilder()
						.setProductId("com.crypto.pro")
						.setProductType("inapp")
						.build()
				)).build()

		// Only the query runs on IO; the LiveData value is set after withContext returns, on the
		// scope's own dispatcher.
		withContext(Dispatchers.IO) {
			billingClient.queryProductDetails(nonOneTimeParams)
		}
			.productDetailsList.forEach { prod ->
				if (prod.productId
					== "com.crypto.pro"
				)
					proProductDetails.value = prod
			}

	}

	private suspend fun restorePurchases() {
		var result = billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
			.setProductType("inapp")
			.build()
		)

		result
			.purchasesList.forEach {
				// The first purchase whose first product is the pro id, in purchased state and
				// with a valid signature, is recorded and acknowledged, and the return skips the
				// reset below.
				if (it.products[0].equals("com.crypto.pro") && it.purchaseState == 1 && isSignatureValid(it)) {

					recordPurchase(it)
					acknowledgePurchase(it)
					return
				}
			}
		// No purchase matched, so any previously recorded purchase is cleared.
		recordPurchase(null)
	}


	fun isReady() = billingClient.isReady

	fun getUpgradeFlow(
		upgradeProduct: ProductType
	): LiveData<ProductDetails?> =
		when (upgradeProduct) {
			ProductType.PRO -> proProductDetails
		}


	fun getPurchases(): LiveData<Purchase?> =
		purchases


	fun launchPurchaseFlow(
		activity: Activity,
		upgradeProduct: ProductType,
		origin: String
	) {
		this.origin = origin

		// No flow can be built without details, so this call only starts a load and the caller
		// must launch again later.
		if (isProNotOwned()) {
			lifecycleScope.launch {
				loadProductDetails()
			}
			return
		}

		if (isClientUninitialized()) {
			startConnection()
			return
		}

		when (upgradeProduct) {
			ProductType.PRO -> {
				val productDetails = proProductDetails.value!!

				val productDetailsParamsList = BillingFlowParams.newBuilder()
					.setProductDetailsParamsList(
						listOf(
						BillingFlowParams.ProductDetailsParams.newBuilder()
							.setProductDetails(productDetails)
							.build()
					)).build()

				billingClient.launchBillingFlow(activity, productDetailsParamsList)
			}
		}
	}

	private fun isClientUninitialized() =
		!::billingClient.isInitialized


	/**
	 * The acknowledgement is awaited on IO, and its result is not inspected.
	 */
	private suspend fun acknowledgePurchase(purchase: Purchase) {
		// Only purchases in state 1 that are not yet acknowledged are acknowledged.
		if (purchase.purchaseState ==
			1
			&& !purchase.isAcknowledged
		) {
			val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
				.setPurchaseToken(purchase.purchaseToken)

			withContext(Dispatchers.IO) {
				billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
			}
		}
	}

	/**
	 * Same order as launchPurchaseFlow: load missing details, reconnect if the client isn't ready,
	 * otherwise re-query owned purchases.
	 */
	fun refreshPurchases() {
		if (isProNotOwned()) {
			lifecycleScope.launch {
				loadProductDetails()
			}
			return
		}

		if (!isReady()) {
			startConnection()
			return
		}

		lifecycleScope.launch {
			restorePurchases()
		}
	}

	companion object
}
