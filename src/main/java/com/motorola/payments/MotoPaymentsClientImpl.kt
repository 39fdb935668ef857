/*
 * Wraps a BillingClient to connect to the billing service, fetch subscription products, start a
 * purchase and open subscription details. connect creates the shared billingClient, which
 * fetchProducts, launchPurchaseFlow and the private query helpers all read. fetchProducts runs on
 * a background coroutine. It fetches the inventory, checks its response code, queries details for
 * subscription products only, and turns each offer of each distinct product into a BillingProduct.
 * Results and errors go back through callbacks, and integer response codes are translated by
 * errorMapper.
 */
package com.motorola.payments

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.motorola.billingclient.api.BillingClient
import com.motorola.billingclient.api.BillingClientParams
import com.motorola.billingclient.api.BillingClientStateListener
import com.motorola.billingclient.api.BillingFlowParams
import com.motorola.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.InventoryResult
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.api.fetchInventory
import com.motorola.billingclient.api.queryProductDetails
import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.BillingEnvironment
import com.motorola.payments.model.BillingProduct
import com.motorola.payments.model.TimePeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapper.BillingErrorMapper

/**
 * Store client implementation that handles the billing connection, product queries and purchase flow.
 *
 * @param application - used to initialize BillingClient
 * @param errorMapper - used to transform Integer error codes into BillingError enums
 * @param purchaseListener - listener set on the BillingClient for purchase updates
 *
 */
class MotoPaymentsClientImpl(
    private val application: Application,
    private val errorMapper: BillingErrorMapper,
    private val purchaseListener: PurchaseListener
) : MotoPaymentsClient {

    /**
     * Set only in onBillingSetupFinished; while true, connect reports success at once and does not
     * build a new client.
     */
    private var connected = false
    /**
     * Null until connect builds it; fetchProducts reports a null client as SDK_NOT_INITIALIZED,
     * and launchPurchaseFlow does nothing while it is null.
     */
    private var billingClient: BillingClient? = null
    /**
     * @see MotoPaymentsClient.connect
     */
    override fun connect(leToken: String, server: BillingEnvironment, listener: (Boolean, BillingError?) -> Unit) {
        // Any exception thrown while building or starting the client is logged and reported as
        // ERROR_GENERIC instead of reaching the caller.
        try {
            if (connected) {
                listener(true, null)
                return
            }

            // A new client is built on every call made while connected is false, replacing any
            // earlier one; purchaseListener is attached here so it receives purchase updates.
            billingClient = BillingClient.newBuilder(application)
                .enablePendingPurchases()
                .setListener(purchaseListener)
                .setBillingClientParams(
                    BillingClientParams.newBuilder()
                        .setEnvironment(server.environment).build()
                )
                .build()
            // The outcome arrives asynchronously through this listener, so connect returns before
            // listener is called.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    listener.invoke(false, BillingError.INIT_FAILED_SERVICE_DISCONNECTED)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    // Setup treats 0 as success, unlike the inventory call's 200; a null code is
                    // passed to errorMapper as -1, and a code such as 3 is passed as 3.
                    if (responseCode != 0) {
                        connected = false
                        listener.invoke(false, errorMapper(responseCode ?: -1))
                    } else {
                        connected = true
                        listener.invoke(true, null)
                    }
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Exception in billing client init: ${e.message}")
            listener.invoke(false, BillingError.ERROR_GENERIC)
        }
    }

    /**
     *  @see MotoPaymentsClient.fetchProducts
     */
    override fun fetchProducts(
        context: Context,
        callback: (products: List<BillingProduct>?, error: BillingError?) -> Unit
    ) {
        // A new Default-dispatcher scope is created per call, so callback is invoked on a
        // background thread, not the caller's.
        CoroutineScope(Dispatchers.Default).launch {
            if (billingClient == null) {
                callback.invoke(null, BillingError.SDK_NOT_INITIALIZED)
                return@launch
            }
            // fetchInventory suspends; a null result is reported with the same error as a missing
            // client.
            val inventoryResult = billingClient!!.fetchInventory(context)
            if (inventoryResult == null) {
                callback.invoke(null, BillingError.SDK_NOT_INITIALIZED)
                return@launch
            }

            // the inventory call reports success as 200
            val responseCode = inventoryResult.billingResult.responseCode
            // Any other code, including 0, is a failure here and is mapped through errorMapper.
            if (responseCode != 200) {
                callback.invoke(null, errorMapper(responseCode ?: -1))
                return@launch
            }

            // An empty product list becomes null, so that case is reported as
            // SUBSCRIPTIONS_NOT_AVAILABLE rather than as an empty success.
            val products =
                inventoryResult.toBillingProducts().takeIf { it.isNotEmpty() }

            if (products != null) {
                callback.invoke(products, null)
            } else {
                callback.invoke(null, BillingError.SUBSCRIPTIONS_NOT_AVAILABLE)
            }
        }
    }

    /**
     *  @see MotoPaymentsClient.launchPurchaseFlow
     */
    override fun launchPurchaseFlow(
        activity: ComponentActivity,
        billingProduct: BillingProduct,
    ) {
        val productParams = ProductDetailsParams.newBuilder()
            .setProductDetails(billingProduct.productDetails)

        // The offer token is set only when it has non-whitespace characters; a blank token leaves
        // the product without one.
        if (!billingProduct.offerToken.isBlank()) {
            productParams.setOfferToken(billingProduct.offerToken)
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(productParams.build())
            )
            .build()
        // The value returned by launchBillingFlow is not used by this method.
        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * @see MotoPaymentsClient.showSubscriptionDetails
     */
    override fun showSubscriptionDetails(activity: FragmentActivity, subscriptionId: String) {
        // Calls the library's top-level function directly, so it does not depend on billingClient
        // or on connect having run.
        com.motorola.billingclient.api.showSubscriptionDetails(activity, subscriptionId)
    }

    /**
     * Only inventory products whose productType is "subs" are queried; a null client or a null
     * details list yields an empty list.
     */
    private suspend fun queryProductDetails(inventoryResult: InventoryResult) =
        billingClient?.queryProductDetails(
            params = QueryProductDetailsParams(inventoryResult.productList.filter { product ->
                product.productType == "subs" //get only subscriptions, excluding in-apps
            })
        )?.productDetailsList ?: emptyList()

    /**
     * Each distinct product yields one BillingProduct per subscription offer, and a product with
     * no offers contributes none. The price comes from the first pricing phase, for example
     * 4990000 micros / 1000000 gives 4.99. pricingPhaseList[0] throws if the list is empty.
     */
    private suspend fun InventoryResult.toBillingProducts() =
        queryProductDetails(this).distinctBy {
            // distinctBy keeps the first ProductDetails for each productId and drops the later
            // ones.
            it.productId // remove duplicates
        }
            .map { productDetails ->
                productDetails.subscriptionOfferDetails.orEmpty()
                    .map { subscriptionDetails ->
                        return@map BillingProduct(
                            product = productDetails.productId,
                            offerToken = subscriptionDetails.offerToken,
                            price = subscriptionDetails.pricingPhases.pricingPhaseList[0].priceAmountMicros / 1000000f,
                            currency = subscriptionDetails.pricingPhases.pricingPhaseList[0].priceCurrencyCode,
                            timePeriod = TimePeriod.values().first {
                                // first throws NoSuchElementException when no TimePeriod has an
                                // isoDuration equal to the phase's billingPeriod string;
                                // getTimePeriod applies the same match.
                                it.isoDuration == subscriptionDetails.pricingPhases.pricingPhaseList[0].billingPeriod
                            },
                            productDetails = productDetails,
                            subscriptionInfo = SubscriptionInfo(
                                subscriptionId = productDetails.productId,
                                period = getTimePeriod(subscriptionDetails),
                                startTimeUtcMillis = subscriptionDetails.metaData.getOrNull(0)?.purchaseDate?.time,
                                expirationTimeUtcMillis = subscriptionDetails.metaData.getOrNull(0)?.expiryDate?.time,
                                priceInfo = subscriptionDetails.metaData.getOrNull(0)?.priceMetadata
                                    ?.let {
                                        // Price, grace and account-hold data all come from the
                                        // first metaData entry only; when there is no entry, these
                                        // fields are null.
                                        PriceInfo(
                                            currencyCode = it.currency.currencyCode,
                                            currentPrice = it.currentPrice?.toFloat(),
                                            renewalPrice = it.renewalPrice?.toFloat()
                                        )
                                    },
                                gracePeriodInfo = subscriptionDetails.metaData.getOrNull(0)?.gracePeriod
                                    ?.let {
                                        // The grace period's duration is read without a null
                                        // check, so its durationMillIs is always set.
                                        TrialInfo(
                                            startTimeMillis = it.startDate.time,
                                            durationMillIs = it.duration.toMillis()
                                        )
                                    },
                                accountHoldInfo = subscriptionDetails.metaData.getOrNull(0)?.accountHold
                                    ?.let {
                                        // The account hold's duration may be null, in which case
                                        // durationMillIs is null.
                                        TrialInfo(
                                            startTimeMillis = it.startDate.time,
                                            durationMillIs = it.duration?.toMillis()
                                        )
                                    },
                                subscriptionStatus = with(errorMapper) {
                                    // toState is called with errorMapper as receiver, and a
                                    // missing metaData entry passes a null status to it.
                                    subscriptionDetails.metaData.getOrNull(0)?.subscriptionStatus.toState()
                                }
                            )
                        )
                    }
            }.flatten()

    companion object {
        // Log tag used by the exception log in connect.
        private const val TAG = "SP.Spaces"
        // Returns the TimePeriod matching the first pricing phase's billingPeriod, throwing when
        // none matches, the same as the inline lookup for timePeriod.
        private fun getTimePeriod(offerDetails: ProductDetails.SubscriptionOfferDetails) = TimePeriod.values().first {
            it.isoDuration == offerDetails.pricingPhases.pricingPhaseList[0].billingPeriod }
    }
}
