// Listeners of the Moto billing client's asynchronous calls.
package com.motorola.billingclient.api

fun interface ProductDetailsResponseListener {
    /**
     * The product list is never null, unlike the history, update and SKU lists below.
     */
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface PurchaseHistoryResponseListener {
    /**
     * A null list reaches queryPurchaseHistory's suspending wrapper, which substitutes an empty
     * one.
     */
    fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecords: List<PurchaseHistoryRecord>?)
}

fun interface PurchasesUpdatedListener {
    /**
     * BillingClientWrapper.onPurchasesUpdated forwards a non-null list, though the type allows
     * null.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}
