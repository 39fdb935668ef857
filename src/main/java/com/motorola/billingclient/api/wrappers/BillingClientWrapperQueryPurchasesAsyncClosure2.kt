/*
 * Reads the repository's purchase states keyed by purchase token, then queries the wrapped
 * BillingClient through the overload that takes a plain type string. Inside the query callback it
 * merges the two sources into one list for the listener. Each purchase the client returns takes
 * its subscription status from the repository entry sharing its token. Repository entries with no
 * matching token are added on their own, ahead of the client's purchases. Both the raw and the
 * merged lists are logged line by line before the listener is called once.
 */
package com.motorola.billingclient.api.wrappers

import android.text.TextUtils
import com.motorola.billingclient.api.PurchasesResponseListener
import com.motorola.billingclient.api.implementation.model.MotoBillingResult
import com.motorola.billingclient.api.implementation.model.MotoPurchase
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus
import com.android.billingclient.api.BillingClient as f_2
import kotlinx.coroutines.CoroutineScope as y_2

/**
 * This class is responsible to execute the purchases query of the wrapped billing client for the
 * given SKU type. It's going to perform this action
 * asynchronously and mixing up with the purchase list that came from the:
 *
 * Google's purchases query response
 *
 * Purchase states from [BillingClientWrapper.repository]
 */
internal class BillingClientWrapperQueryPurchasesAsyncClosure2(
    private val wrapper: BillingClientWrapper,
    private val skuType: String,
    private val purchasesResponseListener: PurchasesResponseListener
) : suspend (y_2) -> Unit {

    override suspend fun invoke(scope: y_2) {
        // States are read once before the query, and the callback closes over that snapshot.
        wrapper.repository.getPurchaseStateByPurchaseToken().let { purchaseStates ->
            val billingClient = wrapper.wrapped as f_2
            billingClient.queryPurchasesAsync(
                skuType
            ) { androidBillingResult, androidPurchases ->
                val androidPurchasesTokens = androidPurchases.mapNotNull { it?.purchaseToken }.toSet()

                androidPurchases.mapNotNull { it?.originalJson }
                    .joinToString(",", "[", "]")
                    .lines()
                    .forEach {
                        wrapper.logger.d("BillingClientWrapper", "Android purchase items: $it")
                    }

                // Purchases with an empty or null token skip the repository lookup and get the
                // status SubscriptionStatus.invoke builds from null.
                val androidMotoPurchases = androidPurchases.mapNotNull { androidPurchase ->
                    val orderId = androidPurchase?.purchaseToken
                    val remotePurchaseState =
                        if (TextUtils.isEmpty(orderId)) {
                            null
                        } else {
                            purchaseStates[orderId]
                        }
                    MotoPurchase.invoke(
                        androidPurchase,
                        SubscriptionStatus.invoke(remotePurchaseState?.status)
                    )

                }

                // These are purchases known only to the repository, for example a token B stored
                // there but absent from the client's result; null values are dropped.
                val extraAndroidPurchases = purchaseStates.filterKeys { key ->
                    !androidPurchasesTokens.contains(key)
                }.values.mapNotNull { it?.toMotoPurchase() }

                val motoPurchases = extraAndroidPurchases + androidMotoPurchases

                // Gson output is split on line breaks so that each log call carries one line of
                // the merged list.
                BillingClientWrapper.gson.toJson(motoPurchases).lines().forEach {
                    wrapper.logger.d("BillingClientWrapper", "Purchase items: $it")
                }

                purchasesResponseListener.onQueryPurchasesResponse(
                    MotoBillingResult.invoke(androidBillingResult),
                    motoPurchases
                )
            }
        }
    }

}
