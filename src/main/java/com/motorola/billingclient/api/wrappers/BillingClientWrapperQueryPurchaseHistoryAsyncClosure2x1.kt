/*
 * Queries purchase history through the parameter-object overload, merges the returned records with
 * locally stored purchase states and passes the result to the caller's listener. The
 * state-by-token map is read from the repository before the query starts and is captured by the
 * callback. In the callback, the tokens of the returned records form the set to update. The
 * wrapper's getPurchaseHistoryRecords combines the records, the states and that set. The converted
 * billing result is logged and then delivered with the combined list.
 */
package com.motorola.billingclient.api.wrappers

import com.motorola.billingclient.api.PurchaseHistoryResponseListener
import com.motorola.billingclient.api.QueryPurchaseHistoryParams
import com.motorola.billingclient.api.implementation.model.MotoBillingResult
import kotlinx.coroutines.CoroutineScope

internal class BillingClientWrapperQueryPurchaseHistoryAsyncClosure2x1(
    private val wrapper: BillingClientWrapper,
    private val queryPurchaseHistoryParams: QueryPurchaseHistoryParams,
    private val purchaseHistoryResponseListener: PurchaseHistoryResponseListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var purchaseStateByToken = wrapper.repository.getPurchaseStateByPurchaseToken()

        wrapper.wrapped.queryPurchaseHistoryAsync(
            AndroidModelWrappers.getAndroid(queryPurchaseHistoryParams)
        ) { billingResult, purchaseRecordList ->
            // Purchase tokens of the records returned by this query
            val purchasesToUpdate = purchaseRecordList?.mapNotNull { it?.purchaseToken }?.toSet()
                ?: emptySet()
            // A null list, or records without tokens, add nothing to the set, so a failed query
            // passes an empty set here.
            val updatedHistoryRecordList = wrapper.getPurchaseHistoryRecords(
                purchaseRecordList,
                purchaseStateByToken,
                purchasesToUpdate
            )
            MotoBillingResult.CREATOR.invoke(billingResult).let {
                wrapper.logger.d(
                    "BillingClientWrapper",
                    "Purchase history listener result $it"
                )
                purchaseHistoryResponseListener.onPurchaseHistoryResponse(
                    it, updatedHistoryRecordList
                )
            }
        }
    }
}
