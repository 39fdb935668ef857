// The Moto billing client: Play Billing's client API plus the product inventory of the Moto subscription server.
// BillingClient.newBuilder(application) builds the implementation, BillingClientWrapper.
package com.motorola.billingclient.api

import android.app.Activity
import android.app.Application
import android.content.Context
import com.motorola.billingclient.api.wrappers.BillingClientBuilderWrapper

/**
 * Each asynchronous call answers through its listener; BillingClientWrapper runs most of them on a
 * background coroutine, so listeners should not assume the main thread.
 */
interface BillingClient {
    /**
     * Reads the wrapped Google client's state; queries should wait until startConnection reports
     * that setup has finished.
     */
    val isReady: Boolean

    fun startConnection(listener: BillingClientStateListener)

    fun endConnection()

    fun fetchInventoryAsync(context: Context, listener: InventoryListener)

    /**
     * The two-argument overload calls this with null page and pageSize.
     */
    fun fetchInventoryAsync(context: Context, page: Long?, pageSize: Long?, listener: InventoryListener)

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener)

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)

    /**
     * The String overloads take the product type directly instead of a params object.
     */
    fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener)

    fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener)

    fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener)

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener)

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener)

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener)

    /**
     * Returns the launch outcome at once; the purchase itself arrives later through the
     * PurchasesUpdatedListener set on the Builder.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult

    interface Builder {
        fun enablePendingPurchases(): Builder
        fun enableAlternativeBilling(alternativeBillingListener: AlternativeBillingListener): Builder
        fun setListener(listener: PurchasesUpdatedListener): Builder
        fun setBillingClientParams(billingClientParams: BillingClientParams): Builder
        fun build(): BillingClient
    }

    companion object {
        /**
         * JvmStatic lets Java write BillingClient.newBuilder(app) without naming the companion.
         */
        @JvmStatic
        fun newBuilder(application: Application): Builder = BillingClientBuilderWrapper(application)
    }
}
