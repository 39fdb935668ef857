/*
 * Represents an account-hold period with a required start date and an optional Duration, built
 * from a SubscriptionAccountHoldResponse and carried in Parcels as JSON. writeToParcel turns the
 * object back into the response form, and unparceling reads that JSON and runs the response
 * constructor again, so both directions use the same parsing rules.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionAccountHoldResponse
import com.motorola.billingclient.parcel.ParcelExtensions
import java.security.InvalidParameterException
import java.time.Duration
import java.util.Date

data class MotoAccountHold constructor(
    @SerializedName("startDate")
    override val startDate: Date,
    @SerializedName("duration")
    override val duration: Duration?
) : ProductDetails.SubscriptionOfferDetails.Metadata.AccountHold,
    Parcelable {

    /**
     * The start date must be present and accepted by SubscriptionResponse.parseDate, or
     * InvalidParameterException is thrown. The duration is ISO-8601 text, so "P30D" becomes 30
     * days, and malformed text throws from Duration.parse.
     */
    constructor(response: SubscriptionAccountHoldResponse) : this(
        startDateOf(
            response
        ),
        Duration.parse(
            response.duration
        )
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelExtensions.writeJson(
            parcel,
            SubscriptionAccountHoldResponse(this)
        )
    }

    companion object CREATOR : Parcelable.Creator<MotoAccountHold> {
        override fun createFromParcel(parcel: Parcel): MotoAccountHold? {
            // A payload that is not a SubscriptionAccountHoldResponse gives null. So does one
            // whose values fail to parse, because the try below catches the exception.
            return (ParcelExtensions.readJson(parcel) as? SubscriptionAccountHoldResponse)?.let {
                try {
                    MotoAccountHold(
                        it
                    )
                } catch (e: Throwable) {
                    null
                }
            }
        }

        override fun newArray(size: Int): Array<MotoAccountHold?> {
            return arrayOfNulls(
                size
            )
        }

        private fun startDateOf(response: SubscriptionAccountHoldResponse): Date {
            return SubscriptionResponse.parseDate(
                response.startDate
                    ?: throw InvalidParameterException("Start date is null")
            ) ?: throw InvalidParameterException("Could not parse start date ${response.startDate}")
        }
    }
}
