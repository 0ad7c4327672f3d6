package app.billing

import B5.p_2
import a6.H_2
import a6.X_2
import a6.g_2
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.ActivityCallback
import app.product.ProductType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import l1.m_2

class BillingManager(
	context: Application,
	private val callback: ActivityCallback,
	private val lifecycleScope: H_2
) {
	private val application
			= context
	private lateinit var billingClient: BillingClient
	private val purchases
			= MutableLiveData<Purchase?>(null)
	private val proProductDetails
			= MutableLiveData<ProductDetails?>(null)
	private var origin: String =
		"origin_undefined"

	init {
		startConnection()
	}

	private fun startConnection() {
		// Every call builds a new client and replaces the previous one.
		billingClient = BillingClient.d(application).d(createPurchasesListener())
			.c(
				PendingPurchasesParams.c()
					.b()
					.a()
			)
			.b()
			.a()

		billingClient.g(
			object :
				l1.h_2 {
				override fun b() {

				}

				override fun a(billingResult: BillingResult) {
					// 0 means the setup succeeded
					if (billingResult.c() == 0) {

						// Product details finish loading before the purchase restore starts.
						g_2.d(lifecycleScope, null, null) {
							loadProductDetails()
							restorePurchases()
						}
					}
				}
			})
	}

	private fun createPurchasesListener() =
		m_2 { billingResult, purchases ->
			handlePurchases(billingResult, purchases)
		}

	private fun handlePurchases(
		result: BillingResult,
		purchases: MutableList<Purchase>?
	) {
		// Failed results and null lists are ignored, so no purchase is recorded for them.
		if (result.c() == 0
			&& purchases != null
		) {
			purchases.forEach {
				// 1 is the purchased state
				if (it.c() == 1 && isSignatureValid(
						it
					)
				) {
					recordPurchase(it)
					callback.onPurchaseCompleted()

					// The origin comes from the last launchPurchaseFlow call, or
					// "origin_undefined" if there was none.
					r3.a_2.a(W3.a_2.a).a("purchase_$origin", Bundle())

					g_2.d(lifecycleScope, null, null) {
						acknowledgePurchase(it)
					}
				}
			}
		}
	}

	private fun recordPurchase(
		purchase: Purchase?
	) {
		purchases.n(purchase)
	}

	private fun isSignatureValid(
		purchase: Purchase
	): Boolean =
		SignatureVerifier.verify(
			"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqkXgzdl+u7OaXzqdemLgzdGP3qYopySTKVCiBSt0guS4KSHC+BOyUDcW5oagnkDlmDsdurEs/mlGfaxys3T///npJiCf7M/KVUHPudVflw3E8LRCqec9+bd/M83PqdvwGrNJb+SVASR9bRKKmPyb5K0sJSAQnbVUZeAdzDXoMNxzhmWQ74dwJ4hwL+hob4FNe/+wUmEyhXcFcPjUOwcKK3YvxsaHCVm0LQ1WZvb+2yxCgyXZoxXdFYPpIIGdiw3QH9nBY4vgV9YTAgsGPZhKdv4pXG4grfaXNw670gkSag1kW8uSsrptv1/JFlfNjUnHGdT6vML+gmN4YVDMVeOYsQIDAQAB",
			purchase.a(),
			purchase.e()
		)


	/**
	 * True until product details have loaded; it never checks for a purchase.
	 */
	private fun isProNotOwned() =
		proProductDetails.f() == null

	private suspend fun loadProductDetails() {
		val nonOneTimeParams = QueryProductDetailsParams.a()
				.b(
					p_2.d(
					QueryProductDetailsParams.Product.a()
						.b("com.crypto.pro")
						.c("inapp")
						.a()
				)).build()

		g_2.g(X_2.b()) {
			l1.g_2.e(billingClient, nonOneTimeParams)
		}
			.a().forEach { prod ->
				if (prod.c()
					== "com.crypto.pro"
				)
					// Only the matching product is kept; other returned entries are dropped.
					proProductDetails.n(prod)
			}

	}

	private suspend fun restorePurchases() {
		var result = l1.g_2.f(billingClient, l1.n_2.a()
			.b("inapp")
			.build()
		)

		result
			.a().forEach {
				// Only the first product id of each purchase is compared, and the first valid
				// match ends the search.
				if (it.b()[0].equals("com.crypto.pro") && it.c() == 1 && isSignatureValid(it)) {

					recordPurchase(it)
					acknowledgePurchase(it)
					return
				}
			}
		// Reached only when no purchase matched, so observers receive null.
		recordPurchase(null)
	}


	fun isReady() = billingClient.b()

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

		// Without loaded details this call only starts loading them, so the flow needs a second
		// call.
		if (isProNotOwned()) {
			g_2.d(lifecycleScope, null, null) {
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
				// Not null here, because of the early return above and because this value is only
				// ever set to non-null details.
				val productDetails = proProductDetails.f()!!

				val productDetailsParamsList = BillingFlowParams.a()
					.b(
						p_2.d(
						BillingFlowParams.ProductDetailsParams.a()
							.b(productDetails)
							.a()
					)).build()

				billingClient.c(activity, productDetailsParamsList)
			}
		}
	}

	private fun isClientUninitialized() =
		!::billingClient.isInitialized


	private suspend fun acknowledgePurchase(purchase: Purchase) {
		// Only purchases in state 1 for which f() is false are acknowledged.
		if (purchase.c() ==
			1
			&& !purchase.f()
		) {
			val acknowledgePurchaseParams = l1.a_2.b()
				.setPurchaseToken(purchase.d())

			g_2.g(X_2.b()) {
				l1.g_2.d(billingClient, acknowledgePurchaseParams.build())
			}
		}
	}

	fun refreshPurchases() {
		if (isProNotOwned()) {
			g_2.d(lifecycleScope, null, null) {
				loadProductDetails()
			}
			return
		}

		if (!isReady()) {
			// The setup callback reloads details and restores purchases, so no restore is launched
			// here.
			startConnection()
			return
		}

		g_2.d(lifecycleScope, null, null) {
			restorePurchases()
		}
	}

	companion object
}
