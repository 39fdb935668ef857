/*
 * Holds one purchasable subscription: its store id (also read as id), offer token, price, currency
 * and period, with the billing client's product details and its subscription state.
 */
package com.motorola.payments.model

import com.motorola.billingclient.api.ProductDetails
import com.motorola.payments.SubscriptionInfo

import java.io.Serializable

data class BillingProduct(
    val product: String,
    val offerToken: String,
    val price: Float,
    val currency: String,
    val timePeriod: TimePeriod,
    val productDetails: ProductDetails,
    val subscriptionInfo: SubscriptionInfo
) : Serializable {
    /** The product's id in the store. */
    val id: String get() = product
}
