/*
 * Holds a subscription's pricing state: a required currency plus an optional current price,
 * renewal price, renewal date, price-change mode and price-change state, converted from a
 * SubscriptionPriceResponse. Parceling writes the response form as JSON, and CREATOR rebuilds the
 * object through the same constructor. Each optional field is null whenever its response field is
 * null.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionPriceResponse
import com.motorola.billingclient.parcel.ParcelExtensions
import java.math.BigDecimal
import java.util.Currency
import java.util.Date

data class MotoPrice constructor(
    @SerializedName("currency")
    override val currency: Currency,
    @SerializedName("currentPrice")
    override val currentPrice: BigDecimal?,
    @SerializedName("renewalDate")
    override val renewalDate: Date?,
    @SerializedName("renewalPrice")
    override val renewalPrice: BigDecimal?,
    @SerializedName("priceChangeMode")
    override val priceChangeMode: PriceChangeMode?,
    @SerializedName("priceChangeState")
    override val priceChangeState: PriceChangeState?
) : ProductDetails.SubscriptionOfferDetails.Metadata.Price,
    Parcelable {

    /**
     * Arguments are matched by declaration order, so the response's renewalNewPriceChargeTime
     * becomes renewalDate and its renewalPrice becomes renewalPrice.
     */
    constructor(response: SubscriptionPriceResponse) : this(
        currencyOf(
            response
        ), currentPriceOf(
            response
        ), changeTimeOf(
            response
        ), changePriceOf(
            response
        ), changeModeOf(
            response
        ),
        changeStateOf(
            response
        )
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelExtensions.writeJson(
            parcel,
            SubscriptionPriceResponse(this)
        )
    }

    companion object CREATOR : Parcelable.Creator<MotoPrice> {
        override fun createFromParcel(parcel: Parcel): MotoPrice? {
            // Unlike the other metadata creators, there is no try here, so an unknown currency
            // code or a malformed current price throws out of createFromParcel. Only a payload of
            // the wrong type gives null.
            return (ParcelExtensions.readJson(parcel) as? SubscriptionPriceResponse)?.let {
                MotoPrice(
                    it
                )
            }
        }

        override fun newArray(size: Int): Array<MotoPrice?> {
            return arrayOfNulls(
                size
            )
        }

        /**
         * Currency.getInstance takes an ISO 4217 code such as "EUR" and throws
         * IllegalArgumentException for an unknown code.
         */
        private fun currencyOf(priceResponse: SubscriptionPriceResponse) =
            Currency.getInstance(priceResponse.currency)

        private fun currentPriceOf(priceResponse: SubscriptionPriceResponse) =
            priceResponse.currentPrice?.let { BigDecimal(it) }

        /**
         * renewalDate is also null when parseDate returns null for text it cannot read.
         */
        private fun changeTimeOf(priceResponse: SubscriptionPriceResponse) =
            priceResponse.renewalNewPriceChargeTime?.let { SubscriptionResponse.parseDate(it) }

        private fun changePriceOf(priceResponse: SubscriptionPriceResponse) =
            priceResponse.renewalPrice?.let {
                // A renewal price that is not numeric text, for example "abc", becomes null
                // instead of failing the whole object, while "9.99" becomes 9.99.
                try {
                    BigDecimal(it)
                } catch (ignored: Throwable) {
                    null
                }
            }

        private fun changeModeOf(priceResponse: SubscriptionPriceResponse) =
            priceResponse.priceChangeMode?.let { PriceChangeMode(it) }

        private fun changeStateOf(priceResponse: SubscriptionPriceResponse) =
            priceResponse.priceChangeState?.let { PriceChangeState(it) }
    }
}
