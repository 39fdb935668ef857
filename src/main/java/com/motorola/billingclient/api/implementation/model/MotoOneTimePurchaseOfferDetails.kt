/*
 * Describes a single one-time purchase offer. Its three price fields back the
 * ProductDetails.OneTimePurchaseOfferDetails getters, and it also holds an offer token, an offer
 * ID, a type, tags and optional discount, time window and limited-quantity data. It can be built
 * from all of its fields, or from any other OneTimePurchaseOfferDetails. In the second case only
 * the price is copied, and the token and offer fields take their fixed placeholders and defaults.
 * Parceling passes the whole object through ParcelExtensions, and CREATOR accepts only a
 * MotoOneTimePurchaseOfferDetails back.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.parcel.ParcelExtensions

/**
 * Represents the details of an offer (base plan) in a one-time purchase's product listing.
 */
data class MotoOneTimePurchaseOfferDetails(
    @JvmField
    @field:b_2("formattedPrice")
    val formattedPrice: String,
    @JvmField
    @field:b_2("priceAmountMicros")
    val priceAmountMicros: Long,
    @JvmField
    @field:b_2("priceCurrencyCode")
    val priceCurrencyCode: String,
    @field:b_2("offerIdToken")
    private val offerIdToken: String,
    @field:b_2("offerId")
    val offerId: String = "Invalid offer ID",
    @field:b_2("offerType")
    val offerType: Int = -1,
    @field:b_2("offerTags")
    val offerTags: List<String> = listOf(),
    @field:b_2("discountDisplayInfo")
    val discountDisplayInfo: MotoDiscountDisplayInfo? = null,
    @field:b_2("validTimeWindow")
    val validTimeWindow: MotoValidTimeWindow? = null,
    @field:b_2("limitedQuantityInfo")
    val limitedQuantityInfo: MotoLimitedQuantityInfo? = null
) : ProductDetails.OneTimePurchaseOfferDetails {

    // Copies only the price fields; the offer fields keep their placeholder defaults.
    constructor(details: ProductDetails.OneTimePurchaseOfferDetails) : this(
        details.getFormattedPrice(),
        details.getPriceAmountMicros(),
        details.getPriceCurrencyCode(),
        "Invalid offer ID Token"
    )

    /**
     * Returns formatted price (for example, $4.99) of this one-time purchase base plan offer, 
     * including its currency sign.
     *
     * @see @link #getPriceAmountMicros()
     */
    override fun getFormattedPrice(): String {
        return formattedPrice
    }

    /**
     * Returns price in micro-units of this one-time purchase base plan offer, where 1,000,000 
     * micro-units equal one unit of the currency. For example, if price is $4.99, price_amount_micros 
     * is 4990000.
     *
     * @see @link #getPriceCurrencyCode()
     */
    override fun getPriceAmountMicros(): Long {
        // The value is in micro-units, so a price of 12.50 is stored as 12,500000 micro-units,
        // that is 12,500,000.
        return priceAmountMicros
    }

    /**
     * Returns ISO 4217 currency code for price. For example, if price is $4.99, 
     * price_currency_code is "USD".
     * 
     * @see @link #getFormattedPrice()
     */
    override fun getPriceCurrencyCode(): String {
        return priceCurrencyCode
    }

    /**
     * Returns the offer identifier token of this offer of the product.
     */
    fun getOfferIdToken(): String {
        // Because the token is a private property, this getter is the only way to read it. When
        // the object was built from another offer details instance, it returns the fixed
        // placeholder token.
        return offerIdToken
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole object, including the private token and the optional nested fields, goes to
        // ParcelExtensions.writeJson in one call rather than field by field.
        ParcelExtensions.writeJson(parcel, this)
    }

    companion object CREATOR : Parcelable.Creator<ProductDetails.OneTimePurchaseOfferDetails> {
        override fun createFromParcel(parcel: Parcel): ProductDetails.OneTimePurchaseOfferDetails? {
            val details = ParcelExtensions.readJson(parcel)
            // Any other type read from the parcel gives null, including a different
            // OneTimePurchaseOfferDetails implementation.
            return if (details is MotoOneTimePurchaseOfferDetails) {
                details
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<ProductDetails.OneTimePurchaseOfferDetails?> {
            return arrayOfNulls(size)
        }
    }
}
