/*
 * Represents a grace period whose start date and Duration are both required, converted from a
 * SubscriptionGracePeriodResponse and stored in Parcels as JSON of that response. writeToParcel
 * rebuilds the response from this object, and CREATOR reverses this through the response
 * constructor, so a Parcel round trip repeats the checks of the first conversion.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionGracePeriodResponse
import com.motorola.billingclient.parcel.ParcelExtensions
import java.security.InvalidParameterException
import java.time.Duration
import java.util.Date

data class MotoGracePeriod constructor(
    @SerializedName("startDate")
    override val startDate: Date,
    @SerializedName("duration")
    override val duration: Duration
) : ProductDetails.SubscriptionOfferDetails.Metadata.GracePeriod,
    Parcelable {

    /**
     * Either helper throws InvalidParameterException when its value is missing. A start date that
     * parseDate rejects, or duration text that is not ISO-8601, also throws, so callers never
     * receive a half-built instance.
     */
    constructor(response: SubscriptionGracePeriodResponse) : this(
        startDateOf(
            response
        ), durationOf(response)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelExtensions.writeJson(
            parcel,
            SubscriptionGracePeriodResponse(this)
        )
    }

    companion object CREATOR : Parcelable.Creator<MotoGracePeriod> {
        override fun createFromParcel(parcel: Parcel): MotoGracePeriod? {
            return (ParcelExtensions.readJson(parcel) as? SubscriptionGracePeriodResponse)?.let {
                // Any Throwable from the conversion is caught here, so a bad Parcel gives null
                // instead of crashing the reader.
                try {
                    MotoGracePeriod(
                        it
                    )
                } catch (e: Throwable) {
                    null
                }
            }
        }

        override fun newArray(size: Int): Array<MotoGracePeriod?> {
            return arrayOfNulls(
                size
            )
        }

        private fun startDateOf(
            response: SubscriptionGracePeriodResponse
        ) =
            SubscriptionResponse.parseDate(
                response.startDate
                    ?: throw InvalidParameterException("Start date is null")
            ) ?: throw InvalidParameterException("Could not parse date ${response.startDate}")

        /**
         * Null is rejected here before Duration.parse is called; for example, "PT48H" gives 48
         * hours.
         */
        private fun durationOf(
            response: SubscriptionGracePeriodResponse
        ) =
            Duration.parse(
                response.duration ?: throw InvalidParameterException("Duration is null")
            )
    }
}
