/*
 * Queries product details from the underlying billing client and enriches each result before
 * handing it to the caller's listener. Before the query starts, the requested products are grouped
 * by id and type and the subscription metadata is read from the repository once. The callback
 * captures both. It converts each returned details object, attaches its product group, fills in
 * per-offer metadata, logs the list as JSON and then delivers it with the converted billing
 * result.
 */
package com.motorola.billingclient.api.wrappers

import com.motorola.billingclient.api.ProductDetailsResponseListener
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.api.implementation.model.MotoBillingResult
import com.motorola.billingclient.api.implementation.model.MotoProduct
import com.motorola.billingclient.api.implementation.model.MotoProductDetails
import com.motorola.billingclient.api.implementation.repository.IdKey
import com.motorola.billingclient.api.implementation.repository.RelevantId
import kotlinx.coroutines.CoroutineScope

internal class BillingClientWrapperQueryProductDetailsAsyncClosure(
    private val queryProductDetailsParams: QueryProductDetailsParams,
    private val wrapper: BillingClientWrapper,
    private val productDetailsResponseListener: ProductDetailsResponseListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wrapped = queryProductDetailsParams.productList.map { MotoProduct(it) }

        // Group the products by id and type, each group sorted with the latest purchase on top
        val groupedByProductIdAndType = wrapped.groupBy { Pair(it.productId, it.productType) }
            .mapValues { (_, productList) ->
                productList.map { MotoProduct(it) }.sortedWith(ProductPurchaseTimeComparator())
            }

        // This is a snapshot read before the query, so the callback never reads the repository. It
        // is keyed by product id and then by IdKey.
        val subscriptionMetadata = wrapper.repository.getSubscriptionMetadata()

        wrapper.wrapped.queryProductDetailsAsync(
            AndroidModelWrappers.getAndroid(queryProductDetailsParams)
        ) { billingResult, productDetailsList ->
            val detailsWithMotoProducts = mutableListOf<MotoProductDetails>()

            // Null entries, and entries whose conversion yields null, are dropped, so the
            // delivered list can be shorter than the client's list.
            productDetailsList.forEach { details ->
                val moto = details?.let { AndroidModelWrappers.getMoto(it) }
                moto?.run {
                    // This is null when the client returns a product whose id and type pair was
                    // not among the requested products.
                    originalProducts = groupedByProductIdAndType[Pair(details.productId, details.productType)]

                    subscriptionOfferDetails?.forEach { subscription ->
                        var key = subscription.offerId?.let {
                            // An offer id takes precedence when present. Example: offer id null
                            // and base plan "monthly" give IdKey(BASE_PLAN_ID, "monthly").
                            IdKey(RelevantId.OFFER_ID, it)
                        } ?: IdKey(RelevantId.BASE_PLAN_ID, subscription.basePlanId)

                        // A missing product or key yields an empty list, so this step never leaves
                        // metadata null.
                        subscription.metadata = subscriptionMetadata[productId]?.get(key) ?: emptyList()
                    }

                    detailsWithMotoProducts.add(moto)
                }
            }
            // The JSON is split into lines so that each log call carries one line.
            BillingClientWrapper.gson.toJson(detailsWithMotoProducts).lines().forEach {
                wrapper.logger.d("BillingClientWrapper", "Product details $it")
            }
            productDetailsResponseListener.onProductDetailsResponse(
                MotoBillingResult.CREATOR.invoke(billingResult),
                detailsWithMotoProducts
            )
        }
    }
}
