// Legacy SKU details as the Moto billing client reports them.
package com.motorola.billingclient.api

import android.os.Parcelable

/**
 * querySkuDetailsAsync fills these by wrapping each Play Billing SkuDetails in MotoSkuDetails.
 */
interface SkuDetails : Parcelable {
    val introductoryPriceCycles: Int
    val introductoryPriceAmountMicros: Long
    /**
     * Micros are millionths of the currency unit: 1990000 with priceCurrencyCode EUR is 1.99 EUR,
     * while price holds the formatted text.
     */
    val priceAmountMicros: Long
    val description: String
    val freeTrialPeriod: String
    val iconUrl: String
    val introductoryPrice: String
    val introductoryPricePeriod: String
    val originalPrice: String
    val price: String
    val priceCurrencyCode: String
    val sku: String
    val subscriptionPeriod: String
    val title: String
    val type: String
    val originalPriceAmountMicros: Long
    val offerType: Int
    val offerId: String
    val offerIdToken: String
    val packageName: String
    val serializedDocId: String
    /**
     * The only nullable string of these details.
     */
    val skuDetailsToken: String?
}
