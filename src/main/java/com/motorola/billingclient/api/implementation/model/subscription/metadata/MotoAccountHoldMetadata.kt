/*
 * Holds the start date and optional length of a subscription account hold, and carries it across a
 * Parcel as JSON. The secondary constructor builds it from the response model and rejects a
 * missing or unparsable start date. writeToParcel converts it back to that model, and CREATOR
 * reads the model and rebuilds it through the same constructor.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionAccountHoldMetadataResponse
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

import java.security.InvalidParameterException
import java.time.Duration
import java.util.Date

@Keep
data class MotoAccountHoldMetadata(
    override val startDate: Date,
    override val duration: Duration?
): ProductDetails.SubscriptionOfferDetails.Metadata.AccountHold {

    /**
     * A failure from parseStartDate, or from Duration.parse on bad text, propagates to the caller.
     * Valid duration text such as "P30D" gives 30 days.
     */
    constructor(response: SubscriptionAccountHoldMetadataResponse) : this(
            startDate = parseStartDate(response),
            duration = Duration.parse(response.duration))

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(SubscriptionAccountHoldMetadataResponse(this))
    }

    companion object CREATOR : Parcelable.Creator<MotoAccountHoldMetadata> {
        /**
         * Throws InvalidParameterException in two separate cases: the field is absent, or
         * SubscriptionResponse.parseDate returns null for its text.
         */
        private fun parseStartDate(response: SubscriptionAccountHoldMetadataResponse): Date {
            val startDate = response.startDate
                    ?: throw InvalidParameterException("Start date is null")

            return SubscriptionResponse.parseDate(startDate)
                    ?: throw InvalidParameterException("Could not parse start date ${response.startDate}")
        }

        override fun createFromParcel(parcel: Parcel): MotoAccountHoldMetadata? {
            val response = parcel.readJson() as? SubscriptionAccountHoldMetadataResponse
            // runCatching turns any constructor failure into null, so an unreadable hold yields
            // null rather than an exception.
            return response?.let { runCatching { MotoAccountHoldMetadata(it) }.getOrNull() }
        }

        override fun newArray(size: Int): Array<MotoAccountHoldMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
