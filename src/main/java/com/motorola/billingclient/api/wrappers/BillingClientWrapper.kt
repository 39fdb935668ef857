// Implementation of the Moto BillingClient: wraps Google Play Billing's client (built lazily by
// BillingClientWrapperWrappedClosure2) and merges its answers with the Moto subscription server's through
// BillingClientRepository. Built by BillingClientBuilderWrapper.
package com.motorola.billingclient.api.wrappers

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.motorola.billingclient.api.AcknowledgePurchaseParams
import com.motorola.billingclient.api.AcknowledgePurchaseResponseListener
import com.motorola.billingclient.api.AlternativeBillingListener
import com.motorola.billingclient.api.AlternativeChoiceDetails
import com.motorola.billingclient.api.BillingClient
import com.motorola.billingclient.api.BillingClientParams
import com.motorola.billingclient.api.BillingClientStateListener
import com.motorola.billingclient.api.BillingFlowParams
import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.ConsumeParams
import com.motorola.billingclient.api.ConsumeResponseListener
import com.motorola.billingclient.api.InventoryListener
import com.motorola.billingclient.api.ProductDetailsResponseListener
import com.motorola.billingclient.api.Purchase
import com.motorola.billingclient.api.PurchaseHistoryRecord
import com.motorola.billingclient.api.PurchaseHistoryResponseListener
import com.motorola.billingclient.api.PurchasesResponseListener
import com.motorola.billingclient.api.PurchasesUpdatedListener
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.api.QueryPurchaseHistoryParams
import com.motorola.billingclient.api.QueryPurchasesParams
import com.motorola.billingclient.api.SkuDetailsParams
import com.motorola.billingclient.api.SkuDetailsResponseListener
import com.motorola.billingclient.api.implementation.model.MotoBillingResult
import com.motorola.billingclient.api.implementation.model.MotoPurchaseHistoryRecord
import com.motorola.billingclient.api.implementation.model.MotoSkuDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.repository.BillingClientRepository
import com.motorola.billingclient.api.wrappers.AndroidModelWrappers.getAndroid
import com.motorola.billingclient.environment.EnvironmentManager.setBillingClientEnvironment
import com.motorola.billingclient.generics.GenericLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.android.billingclient.api.BillingClient as GoogleBillingClient
import com.android.billingclient.api.BillingFlowParams as GoogleBillingFlowParams
import com.android.billingclient.api.PurchaseHistoryRecord as GooglePurchaseHistoryRecord

/**
 * Internal, so only code in this module creates it; either optional listener may be null, in which
 * case its callback is dropped.
 */
internal class BillingClientWrapper(
    val application: Application,
    val isPendingPurchaseEnabled: Boolean,
    private val alternativeBillingListener: AlternativeBillingListener?,
    private val purchasesUpdatedListener: PurchasesUpdatedListener?,
    billingClientParams: BillingClientParams?,
    val logger: GenericLogger
) : BillingClient {

    companion object {
        private const val TAG = "BillingClientWrapper"
        /**
         * One Gson instance shared by all wrappers through the companion.
         */
        val gson = Gson()
    }

    /**
     * SupervisorJob keeps one failed query from cancelling the scope and the queries after it;
     * launched work runs on the IO dispatcher, so the listeners of launched queries are called on
     * a background thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Created on first access, by isReady or by any call that goes straight to Google;
     * BillingClientWrapperWrappedClosure2 receives this wrapper to build it.
     */
    val wrapped: GoogleBillingClient by lazy(BillingClientWrapperWrappedClosure2(this))

    /**
     * Built during construction with this wrapper, before the init block runs, so the repository's
     * constructor runs before any environment is applied.
     */
    val repository = BillingClientRepository(this, application, logger)

    init {
        // Applied only when both the params and their environment are given; otherwise nothing is
        // set here.
        billingClientParams?.environment?.let { application.setBillingClientEnvironment(it) }
    }

    /**
     * Reading isReady creates the Google client if it does not exist yet.
     */
    override val isReady: Boolean
        get() = wrapped.isReady

    override fun startConnection(listener: BillingClientStateListener) {
        // The caller's listener is adapted to Google's listener type before connecting.
        wrapped.startConnection(BillingClientListenerWrapper(listener))
    }

    override fun endConnection() {
        wrapped.endConnection()
    }

    /**
     * No paging: page and pageSize are both null.
     */
    override fun fetchInventoryAsync(context: Context, listener: InventoryListener) =
        fetchInventoryAsync(context, null, null, listener)

    override fun fetchInventoryAsync(context: Context, page: Long?, pageSize: Long?, listener: InventoryListener) {
        // Returns at once; the repository call runs on the scope, and the listener is called from
        // that coroutine.
        scope.launch {
            val result = repository.getAllProductDetails(page, pageSize)
            listener.onProductResponse(result.billingResult, result.productList)
        }
    }

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Each launched query is a named closure object holding the params, this wrapper and the
        // listener; it runs as the coroutine's block.
        scope.launch(block = BillingClientWrapperQueryProductDetailsAsyncClosure(params, this, listener))
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        scope.launch(block = BillingClientWrapperQueryPurchasesAsyncClosure(this, params, listener))
    }

    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
        scope.launch(block = BillingClientWrapperQueryPurchasesAsyncClosure2(this, productType, listener))
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        scope.launch(block = BillingClientWrapperQueryPurchaseHistoryAsyncClosure2x1(this, params, listener))
    }

    override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) {
        scope.launch(block = BillingClientWrapperQueryPurchaseHistoryAsyncClosure3(this, productType, listener))
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Goes straight to the Google client with no coroutine; MotoBillingResult converts the
        // result first, and the listener runs on whatever thread Google calls back on.
        wrapped.acknowledgePurchase(params.getAndroid()) {
            listener.onAcknowledgePurchaseResponse(MotoBillingResult.invoke(it))
        }
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        // The purchase token is passed back unchanged.
        wrapped.consumeAsync(params.getAndroid()) { billingResult, purchaseToken ->
            listener.onConsumeResponse(MotoBillingResult.invoke(billingResult), purchaseToken)
        }
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        // A null Google list stays null for the listener; otherwise each item is wrapped in
        // MotoSkuDetails.
        wrapped.querySkuDetailsAsync(params.getAndroid()) { billingResult, skuDetails ->
            listener.onSkuDetailsResponse(MotoBillingResult.invoke(billingResult), skuDetails?.map { MotoSkuDetails(it) })
        }
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // Only the personalized flag is always set; the other fields are copied only when
        // non-null, so unset values keep the defaults of Google's builder.
        val builder = GoogleBillingFlowParams.newBuilder()
            .setIsOfferPersonalized(params.isOfferPersonalized)
        // Each product entry is converted to Google's form with getAndroid().
        params.productDetailsParamsList?.let { list -> builder.setProductDetailsParamsList(list.map { it.getAndroid() }) }
        params.obfuscatedAccountId?.let { builder.setObfuscatedAccountId(it) }
        params.obfuscatedProfileId?.let { builder.setObfuscatedProfileId(it) }
        params.subscriptionUpdateParams?.let { builder.setSubscriptionUpdateParams(it.getAndroid()) }
        // The returned result covers only the launch itself.
        return MotoBillingResult.invoke(wrapped.launchBillingFlow(activity, builder.build()))
    }

    /**
     * Logs the response code and purchase count, then forwards; with no listener set on the
     * builder, the update is only logged.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>) {
        logger.d(TAG, "Purchases updated: ${billingResult.responseCode}, ${purchases.size} purchases")
        purchasesUpdatedListener?.onPurchasesUpdated(billingResult, purchases)
    }

    fun userSelectedAlternativeBilling(alternativeChoiceDetails: AlternativeChoiceDetails) {
        // Dropped silently when no alternative billing listener was given.
        alternativeBillingListener?.userSelectedAlternativeBilling(alternativeChoiceDetails)
    }

    /**
     * Google's records of the query, then the subscription server's purchases of the product whose token
     * the query did not return.
     */
    fun getPurchaseHistoryRecords(
        purchaseRecordList: List<GooglePurchaseHistoryRecord?>?,
        purchaseStateByToken: Map<String, SubscriptionResponse?>,
        purchasesToUpdate: Set<String>
    ): List<PurchaseHistoryRecord> {
        // A null list or null entries are dropped rather than causing a failure.
        val records = purchaseRecordList.orEmpty().filterNotNull()
        // Logs every Google record on one comma-separated line, each formatted by the closure.
        logger.d(TAG, "Android purchase history: ${records.joinToString(",", transform = BillingClientWrapperGetPurchaseHistoryRecordsClosure)}")
        // Example: states {A: a, B: b, C: null} with purchasesToUpdate {A} keep only b, since A is
        // excluded and C has no response; b also drops out if toMotoPurchaseHistoryItem returns
        // null.
        val serverRecords = purchaseStateByToken.filterKeys { it !in purchasesToUpdate }
            .values.mapNotNull { it?.toMotoPurchaseHistoryItem() }
        // Google's records come first, each wrapped as a MotoPurchaseHistoryRecord, then the
        // server's.
        return records.map { MotoPurchaseHistoryRecord.invoke(it) } + serverRecords
    }
}
