/*
 * Describes the current price of a subscription offer and any scheduled change to it, and carries
 * that across a Parcel as JSON. The secondary constructor maps the response model field by field,
 * and only the currency must be present. writeToParcel converts it back to the response model, and
 * CREATOR rebuilds it through the same constructor.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionPriceMetadataResponse
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

import java.math.BigDecimal
import java.util.Currency
import java.util.Date

@Keep
data class MotoPriceMetadata(
    override val currency: Currency,
    override val currentPrice: BigDecimal?,
    override val renewalDate: Date?,
    override val renewalPrice: BigDecimal?,
    override val priceChangeMode: PriceChangeMode?,
    override val priceChangeState: PriceChangeState?,
): ProductDetails.SubscriptionOfferDetails.Metadata.Price {

    /**
     * Currency.getInstance throws for a code it does not know. A known code such as "USD"
     * succeeds.
     */
    constructor(response: SubscriptionPriceMetadataResponse) : this(
            currency = Currency.getInstance(response.currency),
            currentPrice = response.currentPrice?.toBigDecimal(),
            renewalDate = response.renewalNewPriceChargeTime?.let {
                // parseDate returns null on text it cannot read, so a bad date becomes a null
                // renewalDate rather than an error.
                SubscriptionResponse.parseDate(it)
            },
            renewalPrice = kotlin.runCatching { return@runCatching response.renewalPrice?.toBigDecimal() }.getOrNull(),
            priceChangeMode = response.priceChangeMode?.let { PriceChangeMode(it) },
            priceChangeState = response.priceChangeState?.let { PriceChangeState(it) },
            )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(SubscriptionPriceMetadataResponse(this))
    }

    companion object CREATOR : Parcelable.Creator<MotoPriceMetadata> {
        override fun createFromParcel(parcel: Parcel): MotoPriceMetadata? {
            val response = parcel.readJson() as? SubscriptionPriceMetadataResponse
            // This has no runCatching, so a constructor exception from the currency or current
            // price propagates out of createFromParcel.
            return response?.let { MotoPriceMetadata(response) }
        }

        override fun newArray(size: Int): Array<MotoPriceMetadata?> = arrayOfNulls(size)
    }
}
