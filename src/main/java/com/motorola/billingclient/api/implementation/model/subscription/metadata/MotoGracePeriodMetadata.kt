/*
 * Holds the start date and length of a subscription grace period, and carries it across a Parcel
 * as JSON. Unlike the account hold metadata, both values are required here. The secondary
 * constructor builds it from the response model and throws if either value is missing or
 * unparsable. writeToParcel converts it back to that model, and CREATOR rebuilds it through the
 * same constructor.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionGracePeriodMetadataResponse
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

import java.security.InvalidParameterException
import java.time.Duration
import java.util.Date

@Keep
data class MotoGracePeriodMetadata(
    override val startDate: Date,
    override val duration: Duration
): ProductDetails.SubscriptionOfferDetails.Metadata.GracePeriod {

    /**
     * The start date is parsed before the duration, so a record missing both reports the start
     * date error.
     */
    constructor(response: SubscriptionGracePeriodMetadataResponse) : this(
            startDate = parseStartDate(response),
            duration = parseDuration(response))

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(SubscriptionGracePeriodMetadataResponse(this))
    }

    companion object CREATOR : Parcelable.Creator<MotoGracePeriodMetadata> {
        /**
         * Throws InvalidParameterException if the field is absent, or if
         * SubscriptionResponse.parseDate returns null for its text.
         */
        private fun parseStartDate(response: SubscriptionGracePeriodMetadataResponse): Date {
            val startDate = response.startDate
                    ?: throw InvalidParameterException("Start date is null")

            return SubscriptionResponse.parseDate(startDate)
                    ?: throw InvalidParameterException("Could not parse date ${response.startDate}")
        }

        /**
         * A null duration throws InvalidParameterException. Malformed text makes Duration.parse
         * throw DateTimeParseException, while "P3D" parses to three days.
         */
        private fun parseDuration(response: SubscriptionGracePeriodMetadataResponse): Duration {
            val duration = response.duration
                    ?: throw InvalidParameterException("Duration is null")

            return Duration.parse(duration)
        }

        override fun createFromParcel(parcel: Parcel): MotoGracePeriodMetadata? {
            val response = parcel.readJson() as? SubscriptionGracePeriodMetadataResponse
            // runCatching turns any exception from these parsers into null, so callers get null
            // instead of a crash.
            return response?.let { runCatching { MotoGracePeriodMetadata(it) }.getOrNull() }
        }

        override fun newArray(size: Int): Array<MotoGracePeriodMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
