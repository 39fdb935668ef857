// Results of the Moto billing client's suspending calls.
package com.motorola.billingclient.api

import android.os.Parcelable

interface ProductDetailsResult : Parcelable {
    val billingResult: BillingResult
    val productDetailsList: List<ProductDetails>
}

interface PurchasesResult : Parcelable {
    val billingResult: BillingResult
    val purchases: List<Purchase>
}

/**
 * Unlike the other results it is not Parcelable, so it cannot be put into a Bundle or an Intent
 * extra.
 */
interface PurchaseHistoryResult {
    val billingResult: BillingResult
    /**
     * Never null from the suspending wrappers, which replace a null list with an empty one.
     */
    val purchaseHistoryRecords: List<PurchaseHistoryRecord>
}

interface SkuDetailsResult : Parcelable {
    val billingResult: BillingResult
    val skuDetails: List<SkuDetails>
}
