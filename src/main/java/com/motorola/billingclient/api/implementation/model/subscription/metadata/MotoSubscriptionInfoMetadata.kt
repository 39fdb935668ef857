/*
 * Holds the purchase and expiry dates, price, grace period, account hold and status of one
 * subscription offer, built from a SubscriptionInfoMetadataResponse by the secondary constructor.
 * Parcelling goes through JSON. writeToParcel turns this object back into a response and writes it
 * with ParcelExtensions, and CREATOR reads that JSON and rebuilds through the same constructor.
 * Instances are ordered by purchase date alone.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionInfoMetadataResponse
import com.motorola.billingclient.parcel.ParcelExtensions

import java.security.InvalidParameterException
import java.util.Date

data class MotoSubscriptionInfoMetadata(
    override val purchaseDate: Date?,
    override val expiryDate: Date?,
    @JvmField val price: MotoPriceMetadata?,
    override val gracePeriod: MotoGracePeriodMetadata?,
    override val accountHold: MotoAccountHoldMetadata?,
    @JvmField val statusMetadata: MotoSubscriptionStatusMetadata?,
) : ProductDetails.SubscriptionOfferDetails.Metadata {
    /**
     * No payment system is carried, so this is null for every instance.
     */
    override val paymentSystem: String? get() = null

    /**
     * Exposes the price field through the interface's price type.
     */
    override val priceMetadata: ProductDetails.SubscriptionOfferDetails.Metadata.Price? get() = price

    override val subscriptionStatus: SubscriptionStatus?
        get() = statusMetadata?.status

    companion object CREATOR : Parcelable.Creator<MotoSubscriptionInfoMetadata?> {
        /**
         * Yields null rather than throwing when the JSON read back is not a
         * SubscriptionInfoMetadataResponse, but a date in it that cannot be parsed still throws
         * InvalidParameterException from the constructor.
         */
        override fun createFromParcel(parcel: Parcel): MotoSubscriptionInfoMetadata? =
            (ParcelExtensions.readJson(parcel) as? SubscriptionInfoMetadataResponse)?.let { MotoSubscriptionInfoMetadata(it) }

        override fun newArray(size: Int): Array<MotoSubscriptionInfoMetadata?>? {
            return arrayOfNulls(size)
        }
    }

    // Builds the metadata from its JSON response; a given status takes the place of the response's purchase status
    constructor(
        response: SubscriptionInfoMetadataResponse?,
        status: String? = null,
    ) : this(
        response?.purchaseDate?.let { SubscriptionResponse.parseDate(it) ?: throw InvalidParameterException("Cannot parse $it") },
        response?.expiryDate?.let { SubscriptionResponse.parseDate(it) ?: throw InvalidParameterException("Cannot parse $it") },
        response?.price?.let { MotoPriceMetadata(it) },
        response?.gracePeriod?.let { MotoGracePeriodMetadata(it) },
        response?.accountHold?.let { MotoAccountHoldMetadata(it) },
        SubscriptionStatus(status ?: response?.purchaseStatus?.status)
            ?.let { MotoSubscriptionStatusMetadata(it, response?.purchaseStatus?.reason) },
    )

    /**
     * Only purchase dates are compared, so two instances with the same date compare as 0 even when
     * other fields differ. A missing date counts as Long.MIN_VALUE and sorts first. For example,
     * dates at 1000 ms and 2000 ms give -1, and two missing dates give 0.
     */
    override fun compareTo(other: ProductDetails.SubscriptionOfferDetails.Metadata): Int {
        val thisTime: Long = purchaseDate?.time ?: Long.MIN_VALUE
        val otherTime: Long = other.purchaseDate?.time ?: Long.MIN_VALUE
        return when {
            thisTime < otherTime -> -1
            thisTime == otherTime -> 0
            else -> 1
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelExtensions.writeJson(parcel, SubscriptionInfoMetadataResponse(this))
    }
}
