/*
 * Coroutine forms of BillingClient's listener calls, plus a helper that opens the Play Store page
 * of one subscription. Every wrapper resumes once from its listener, packing the listener's
 * arguments into a result object; the history and SKU listeners may pass null, which becomes an
 * empty list. Cancelling the waiting coroutine does not stop the underlying call, and a listener
 * firing after cancellation resumes nothing, since a cancelled continuation ignores resume.
 */
package com.motorola.billingclient.api

import kotlinx.coroutines.suspendCancellableCoroutine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.motorola.billingclient.api.implementation.model.MotoInventoryResult
import com.motorola.billingclient.api.implementation.model.MotoProductDetailsResult
import com.motorola.billingclient.api.implementation.model.MotoPurchaseHistoryResult
import com.motorola.billingclient.api.implementation.model.MotoPurchasesResult
import com.motorola.billingclient.api.implementation.model.MotoSkuDetailsResult

import kotlin.coroutines.resume

/**
 * Base of the account page; showSubscriptionDetails adds the subscriptions path and the query.
 */
const val PLAY_STORE_ACCOUNT_URL = "https://play.google.com/store/account"

// Each suspending wrapper starts the async call and suspends until its listener resumes the continuation.
suspend fun BillingClient.fetchInventory(context: Context): InventoryResult =
    suspendCancellableCoroutine { continuation ->
        fetchInventoryAsync(context) { billingResult, productDetailsList ->
            continuation.resume(MotoInventoryResult(billingResult, productDetailsList))
        }
    }

/**
 * A null record list from the listener becomes empty, so callers never check for null.
 */
suspend fun BillingClient.queryPurchaseHistory(queryPurchaseHistoryParams: QueryPurchaseHistoryParams): PurchaseHistoryResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchaseHistoryAsync(queryPurchaseHistoryParams) { billingResult, list ->
            continuation.resume(MotoPurchaseHistoryResult(billingResult, list ?: emptyList()))
        }
    }

/**
 * Shares its name with the listener overload; a call with no listener argument picks this
 * suspending form.
 */
suspend fun BillingClient.queryPurchasesAsync(queryPurchasesParams: QueryPurchasesParams): PurchasesResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            continuation.resume(MotoPurchasesResult(billingResult, purchases))
        }
    }

/**
 * first and second go to the page and pageSize parameters, in that order.
 */
suspend fun BillingClient.fetchInventory(context: Context, first: Long?, second: Long?): InventoryResult =
    suspendCancellableCoroutine { continuation ->
        fetchInventoryAsync(context, first, second) { billingResult, productDetailsList ->
            continuation.resume(MotoInventoryResult(billingResult, productDetailsList))
        }
    }

suspend fun BillingClient.queryPurchaseHistory(productType: String): PurchaseHistoryResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchaseHistoryAsync(productType) { billingResult, list ->
            continuation.resume(MotoPurchaseHistoryResult(billingResult, list ?: emptyList()))
        }
    }

suspend fun BillingClient.queryPurchasesAsync(productType: String): PurchasesResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchasesAsync(productType) { billingResult, purchases ->
            continuation.resume(MotoPurchasesResult(billingResult, purchases))
        }
    }

/**
 * Resumes with the listener's BillingResult as it is, without wrapping.
 */
suspend fun BillingClient.acknowledgePurchase(acknowledgePurchaseParams: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { continuation ->
        acknowledgePurchase(acknowledgePurchaseParams) { billingResult -> continuation.resume(billingResult) }
    }

/**
 * The result is built from the listener's BillingResult and the token it reports.
 */
suspend fun BillingClient.consumePurchase(consumeParams: ConsumeParams): ConsumeResult =
    suspendCancellableCoroutine { continuation ->
        consumeAsync(consumeParams) { billingResult, purchaseToken ->
            continuation.resume(ConsumeResult.CREATOR_2.invoke(billingResult, purchaseToken))
        }
    }

/**
 * Resumes with the setup outcome, but the listener stays registered, so a disconnect after setup
 * is ignored rather than reported.
 */
suspend fun BillingClient.getConnectionResult(): BillingResult =
    suspendCancellableCoroutine { continuation ->
        startConnection(object : BillingClientStateListener {
            // A disconnect before setup finishes resumes with code -1 and the message shown.
            override fun onBillingServiceDisconnected() {
                // The continuation may already have been resumed by an earlier callback.
                if (continuation.isActive) continuation.resume(BillingResult.CREATOR_2.invoke(-1, "Service disconnected"))
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Resuming a continuation twice throws, hence the same guard as for disconnects.
                if (continuation.isActive) continuation.resume(billingResult)
            }
        })
    }

/**
 * The product list is passed on without a null check, as its listener type is non-null.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { continuation ->
        queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            continuation.resume(MotoProductDetailsResult(billingResult, productDetailsList))
        }
    }

/**
 * A null SKU list becomes empty, as with purchase history.
 */
suspend fun BillingClient.querySkuDetails(skuDetailsParams: SkuDetailsParams): SkuDetailsResult =
    suspendCancellableCoroutine { continuation ->
        querySkuDetailsAsync(skuDetailsParams) { billingResult, list ->
            continuation.resume(MotoSkuDetailsResult(billingResult, list ?: emptyList()))
        }
    }

/**
 * startActivity throws ActivityNotFoundException when nothing on the device can handle the URL.
 */
fun showSubscriptionDetails(activity: Activity, productId: String) {
    val intent = Intent("android.intent.action.VIEW")
    // Example: package com.example.app and productId gold give
    // .../subscriptions?package=com.example.app&sku=gold; productId is inserted unencoded, so it
    // must already be URL-safe.
    intent.data = Uri.parse("$PLAY_STORE_ACCOUNT_URL/subscriptions?package=${activity.packageName}&sku=$productId")
    activity.startActivity(intent)
}
