/*
 * Function object that returns a purchase history record's original JSON as a CharSequence, the
 * shape a joinToString transform takes.
 */
package com.motorola.billingclient.api.wrappers

import com.android.billingclient.api.PurchaseHistoryRecord

internal object BillingClientWrapperGetPurchaseHistoryRecordsClosure : (PurchaseHistoryRecord) -> CharSequence {
    override fun invoke(purchaseRecord: PurchaseHistoryRecord): CharSequence {
        return purchaseRecord.originalJson
    }
}
