/*
 * Queries purchase history by a SKU type string and delivers records merged with stored purchase
 * states to the listener. It does not log the billing result first. As in the parameter variant,
 * the tokens returned by this query mark which records to update.
 */
package com.motorola.billingclient.api.wrappers

import com.motorola.billingclient.api.PurchaseHistoryResponseListener
import com.motorola.billingclient.api.implementation.model.MotoBillingResult
import kotlinx.coroutines.CoroutineScope

internal class BillingClientWrapperQueryPurchaseHistoryAsyncClosure3(
    private val wrapper: BillingClientWrapper,
    private val skuType: String,
    private val purchaseHistoryResponseListener: PurchaseHistoryResponseListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This is read before the query starts, so the callback merges against the states stored
        // at call time.
        var purchaseStateByToken = wrapper.repository.getPurchaseStateByPurchaseToken()

        wrapper.wrapped.queryPurchaseHistoryAsync(skuType) { billingResult, purchaseRecordList ->
            // Purchase tokens of the records returned by this query
            val purchasesToUpdate = purchaseRecordList?.mapNotNull { it?.purchaseToken }?.toSet()
                ?: emptySet()
            // The merge gets the raw, possibly null list together with the token set derived from
            // it.
            val updatedHistoryRecordList = wrapper.getPurchaseHistoryRecords(
                purchaseRecordList,
                purchaseStateByToken,
                purchasesToUpdate
            )
            purchaseHistoryResponseListener.onPurchaseHistoryResponse(
                MotoBillingResult.CREATOR.invoke(billingResult), updatedHistoryRecordList
            )
        }
    }
}
