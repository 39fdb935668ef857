package com.motorola.billingclient.api.implementation.repository

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.Gson
import com.motorola.billingclient.api.BillingClient
import com.motorola.billingclient.api.Purchase
import com.motorola.billingclient.api.QueryPurchasesParams
import com.motorola.billingclient.api.getConnectionResult
import com.motorola.billingclient.api.implementation.api.InventoryApi
import com.motorola.billingclient.api.implementation.model.MotoBillingResult
import com.motorola.billingclient.api.implementation.model.MotoInventoryResult
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoSubscription
import com.motorola.billingclient.api.queryPurchasesAsync
import com.motorola.billingclient.environment.EnvironmentManager
import com.motorola.billingclient.generics.GenericLogger
import com.motorola.billingclient.lenovoid.LenovoIDClient
import com.motorola.billingclient.lenovoid.fetchToken
import com.motorola.billingclient.lenovoid.model.LenovoIDTokenResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal class BillingClientRepository(
    private val billingClient: BillingClient,
    private val application: Application,
    internal val logger: GenericLogger = GenericLogger.getAndroidDefaultLogger(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : AuthenticationRepository(application, logger, defaultDispatcher) {

    companion object {
        private const val TAG = "BillingClientRepository"
        private const val DEFAULT_PAGE = 1L
        private const val DEFAULT_PAGE_SIZE = 50L
        private const val ANDROID_PLATFORM = "google"
        private const val AUTH_HEADER = "Authorization"
        private const val GET_INVENTORY_TIMEOUT = 50L
        internal val gson = Gson()
    }

    private var lastBillingTokenGettingSubscriptionHistory: String? = null
    private var lastSubscriptionHistoryResult: Map<String, List<SubscriptionResponse>>? = null

    private fun getBillingTokenAuthenticatedClient(billingToken: String): OkHttpClient {
        return OkHttpClient.Builder().apply {
            addInterceptor(BillingClientRepositoryClosure(billingToken))
            addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    redactHeader(AUTH_HEADER)
                }
            )
            connectTimeout(GET_INVENTORY_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(GET_INVENTORY_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(GET_INVENTORY_TIMEOUT, TimeUnit.SECONDS)
        }.build()
    }

    internal fun getInventoryApi(billingToken: String): InventoryApi = Retrofit.Builder()
        .baseUrl(com.motorola.api.http.ServerOverride.apply(EnvironmentManager.getInventoryUrl(application)))
        .client(getBillingTokenAuthenticatedClient(billingToken))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(InventoryApi::class.java)

    suspend fun getAllProductDetails(page: Long? = null, pageSize: Long? = null): MotoInventoryResult {
        val lenovoIdClient = LenovoIDClient.getLenovoIdClient(application)

        return when (val result = lenovoIdClient.fetchToken()) {
            is LenovoIDTokenResult.Success -> {
                getBillingClientResult(result.tokenResponse.lenovoIdToken).let { (authError, tokenResponse) ->
                    tokenResponse?.let { response ->
                        response.billingToken?.let { billingToken ->
                            withContext(
                                defaultDispatcher,
                                BillingClientRepositoryGetAllProductDetailsClosure2(this, response, billingToken, page, pageSize)
                            )
                        }
                    } ?: MotoInventoryResult(MotoBillingResult(-4, authError), emptyList())
                }
            }
            is LenovoIDTokenResult.Failure -> {
                MotoInventoryResult(
                    MotoBillingResult(-5, "Lenovo ID authentication error: ${result.lenovoIDError} "),
                    emptyList()
                )
            }
        }
    }

    internal val packageName: String = application.packageName
    private val manager = application.packageManager
    private val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        manager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(0)
        )
    } else {
        manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    }
    internal val androidVersion = packageInfo.longVersionCode

    internal suspend fun getPurchasesByProductId(): Map<String, Purchase> {
        val purchases = mutableMapOf<String, Purchase>()

        // Without a working connection the (empty) map is returned right away
        if (!billingClient.isReady && billingClient.getConnectionResult().responseCode != 0) {
            return purchases
        }

        for (productType in listOf("subs", "inapp")) {
            val purchaseResult = billingClient.queryPurchasesAsync(QueryPurchasesParams(productType))
            if (purchaseResult.billingResult.responseCode == 0) {
                for (purchase in purchaseResult.purchases) {
                    for (product in purchase.products) {
                        val existingPurchase = purchases[product]
                        if (existingPurchase == null || purchase.purchaseTime > existingPurchase.purchaseTime) {
                            purchases[product] = purchase
                        }
                    }
                }
            }
        }

        logger.d(TAG, "Purchase from productId: " + gson.toJson(purchases))
        return purchases
    }

    /**
     * This method retrieves subscription history, grouped by purchase token.
     *
     * @return A map where each key is a purchase token and the value is a list of [SubscriptionResponse]
     * objects associated with that purchase token.
     *
     * This method performs the following steps:
     * 1. Retrieves the Lenovo ID token.
     * 2. Retrieves the billing token using the Lenovo ID token.
     * 3. Drops the cached result if the billing token changed, otherwise returns the cached result if present.
     * 4. Uses `getSubscriptionHistoryRemotely` to get subscriptions with the billing token.
     */
    private suspend fun getSubscriptionHistory(): Map<String, List<SubscriptionResponse>> {
        val token: String? = getLenovoIdToken()
        if (token == null) return emptyMap()

        val billingToken: String? = getBillingToken(token)
        if (billingToken == null) return emptyMap()

        if(lastBillingTokenGettingSubscriptionHistory != billingToken){
            logger.d(TAG, "Billing token changed. Cached result is not usable.")
            lastSubscriptionHistoryResult = null
        }

        logger.d(TAG, "Get subscriptions with billing token")

        lastSubscriptionHistoryResult?.let { return it }

        return getSubscriptionHistoryRemotely(billingToken)
    }

    private suspend fun getSubscriptionHistoryRemotely(billingToken: String): Map<String, List<SubscriptionResponse>> {
        val result = withContext(defaultDispatcher){
            val subscriptions = getSubscriptions(billingToken)

            if (subscriptions != null) {
                val groupedSubscriptions = mutableMapOf<String, MutableList<SubscriptionResponse>>()

                for (subscription in subscriptions) {
                    val orderId = subscription.purchaseToken ?: ""
                    groupedSubscriptions.getOrPut(orderId) { mutableListOf() }.add(subscription)
                }
                groupedSubscriptions.filter { !it.key.isBlank() }
            } else {
                emptyMap()
            }
        }
        lastSubscriptionHistoryResult = result
        lastBillingTokenGettingSubscriptionHistory = billingToken
        return result
    }

    /**
     * This method sends a request to the server to retrieve the list of subscriptions.
     *
     * @param billingToken The billing token used for authentication in the request.
     * @return A list of [SubscriptionResponse] objects, or null if the response is not successful.
     */
    private suspend fun getSubscriptions(
        billingToken: String
    ): List<SubscriptionResponse>? {
        val call = getInventoryApi(billingToken).getSubscriptions()
        val request = runCatching {
            gson.toJson(call.request())
        }.getOrNull()
        val response = getInventoryApi(billingToken).getSubscriptions()
        val result = runCatching {
            logger.d(TAG, "Get subscriptions with request $request")
            withContext(defaultDispatcher, BillingClientRepositoryGetSubscriptionsResponseClosure1x1(response))
        }
        result.exceptionOrNull()?.also { error ->
            logger.e(TAG, "Getting subscriptions with request $request failed with error", error)
        }
        val callResponse = result.getOrNull()
        val status = callResponse?.code()
        if (callResponse == null || !callResponse.isSuccessful) {
            logger.e(TAG, "Got subscriptions with request $request failed with code $status and error ${callResponse?.errorBody()?.string()}")
        }
        val subscriptions = callResponse?.body()
        gson.toJson(subscriptions).lines().forEach {
            logger.d(TAG, "Successfully retrieved subscriptions: $it")
        }
        return subscriptions
    }

    fun clear(){
        lastBillingTokenGettingSubscriptionHistory = null
        lastSubscriptionHistoryResult = null
    }

    /**
     * This method retrieves metadata for all available subscriptions.
     *
     * The method sends a request to the server to obtain a list of subscriptions and organizes them
     * into a map structure that groups the subscriptions by subscription ID and then by offer ID
     * (or base plan ID when there is no offer ID).
     *
     * Example output:
     *
     * ```
     * [
     *     USER_V3_MotoTest: [
     *         RelevantId.OFFER_ID: [
     *             MotoSubscription: [
     *                     .
     *                     .
     *                     .
     *             ],
     *             MotoSubscription: [
     *                     .
     *                     .
     *                     .
     *             ]
     *         ]
     *     ],
     *     USER_V3_BlueMoto: [
     *         RelevantId.OFFER_ID: [
     *             MotoSubscription: [
     *             ],
     *             MotoSubscription: [
     *             ]
     *         ]
     *     ]
     * ]
     * ```
     *
     * In the metadata example above:
     * - The first level of keys is based on the "subscriptionId".
     * - The second level of key is based on the "offerId", or on the "basePlanId" if there is no offer ID.
     * - The values are lists of [MotoSubscription] objects, each containing detailed information about the subscriptions.
     *
     * @return A map where each key is a subscription ID and the value is a map of [IdKey]s to lists of [MotoSubscription] objects.
     * The structure is as follows:
     * ```
     * Map<String, Map<IdKey?, List<MotoSubscription>>>
     *     - "String" (key): Subscription ID
     *         - "Map" (value): Subscription metadata map
     *             - "IdKey?" (key): Relevant metadata identifier (either offer Id or base plan Id)
     *             - "List<MotoSubscription>" (value): Subscription list
     * ```
     */
    suspend fun getSubscriptionMetadata(): Map<String, Map<IdKey?, List<MotoSubscription>>> {

        val token: String? = getLenovoIdToken()
        val billingToken: String? = token?.let { getBillingToken(it) }
        logger.d(TAG, "Get subscriptions with billing token")

        if (billingToken == null) return emptyMap()
        val subscriptions = getSubscriptions(billingToken) ?: return emptyMap()
        val groupedSubscriptions = mutableMapOf<String, MutableList<SubscriptionResponse>>()
        for (subscription in subscriptions) {
            val orderId = subscription.subscriptionId ?: ""
            groupedSubscriptions.getOrPut(orderId) { mutableListOf() }.add(subscription)
        }
        return groupedSubscriptions.mapValues {
            it.value.groupBy {
                it.offerId?.let { IdKey(RelevantId.OFFER_ID, it) }
                    ?: it.basePlanId?.let { IdKey(RelevantId.BASE_PLAN_ID, it) }
            }.mapValues {
                it.value.map {
                    MotoSubscription(it)
                }.sortedWith(BillingClientRepositoryGetSubscriptionMetadataLambdaLambdaInlinedSortedByDescendingClosure24x23x1())
            }
        }
    }

    /**
     * This method retrieves the subscription status for all available subscriptions.
     *
     * The method uses the subscription history (cached, or requested from the server) and compiles
     * the status of each subscription. The results are organized into a map structure that maps
     * purchase token to their corresponding subscription statuses. This allows to map
     * each subscription to its status (given by the inventory API) more easily.
     *
     * Example output:
     *
     * ```
     * [
     *     [eExZJF..] : Purchased,
     *     [aTEBzXcP..] : Purchased,
     *     [YOCCdsjI..] : Expired
     * ]
     * ```
     *
     * In the example above, each key represents a purchase token, and the value indicates the current status
     * of the corresponding subscription.
     *
     * @return A map where each key is a purchase token and the value is the subscription statuses.
     *
     * This method performs the following steps:
     * 1. Retrieves the subscription history grouped by purchase token.
     * 2. Maps purchase tokens to their last updated subscription status.
     */
    suspend fun getPurchaseStateByPurchaseToken(): Map<String, SubscriptionResponse?> {
        val map = getSubscriptionHistory()
        return map.mapValues {
            it.value.fold(
                it.value.firstOrNull(),
                { acc, subscriptionResponse ->
                    val acumulatedTime: String = acc?.updatedAt ?: ""
                    val subscriptionResponseTime: String = subscriptionResponse.updatedAt ?: ""
                    if(acumulatedTime >= subscriptionResponseTime) acc else subscriptionResponse
                }
            )
        }.also {
            gson.toJson(it).lines().forEach {
                logger.d(TAG, "Subscription status map: $it")
            }
        }
    }
}
