/*
 * Holds one subscription's metadata. The secondary constructor fills it from a
 * SubscriptionResponse, turning date strings into Date values and wrapping the price, grace-period
 * and account-hold data in their Moto types. Parceling round-trips through that same response
 * type: writeToParcel stores SubscriptionResponse(this) as JSON, and createFromParcel reads it
 * back and passes it to the constructor again. Instances are ordered by purchase date alone.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

import java.security.InvalidParameterException
import java.util.Date

data class MotoSubscription(
    @SerializedName("paymentSystem") override val paymentSystem: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("purchaseToken") val purchaseToken: String? = null,
    @SerializedName("obfuscatedExternalAccountId") val obfuscatedExternalAccountId: String? = null,
    @SerializedName("packageName") val packageName: String? = null,
    @SerializedName("subscriptionId") val subscriptionId: String? = null,
    @SerializedName("basePlanId") val basePlanId: String? = null,
    @SerializedName("offerId") val offerId: String? = null,
    @SerializedName("createdAt") val createdAt: Date? = null,
    @SerializedName("updatedAt") val updatedAt: Date? = null,
    @SerializedName("purchaseDate") override val purchaseDate: Date?,
    @SerializedName("expiryDate") override val expiryDate: Date?,
    @SerializedName("price") val price: MotoPrice?,
    @SerializedName("gracePeriod") override val gracePeriod: MotoGracePeriod?,
    @SerializedName("accountHold") override val accountHold: MotoAccountHold?,
) : ProductDetails.SubscriptionOfferDetails.Metadata {
    override val priceMetadata: ProductDetails.SubscriptionOfferDetails.Metadata.Price?
        get() = price

    /**
     * A new wrapper is built from the raw status string on every read, and it is built even when
     * status is null.
     */
    override val subscriptionStatus: SubscriptionStatus?
        get() = SubscriptionStatus(status)

    /**
     * A null response gives an object with every field null. A date string that cannot be parsed
     * makes construction throw InvalidParameterException.
     */
    constructor(response: SubscriptionResponse?) : this(
        paymentSystem = response?.paymentSystem,
        status = response?.status,
        orderId = response?.orderId,
        purchaseToken = response?.purchaseToken,
        obfuscatedExternalAccountId = response?.obfuscatedExternalAccountId,
        packageName = response?.packageName,
        subscriptionId = response?.subscriptionId,
        basePlanId = response?.basePlanId,
        offerId = response?.offerId,
        createdAt = response?.createdAt.parseDate(),
        updatedAt = response?.updatedAt.parseDate(),
        purchaseDate = response?.purchaseDate.parseDate(),
        expiryDate = response?.expiryDate.parseDate(),
        price = response?.price?.let { MotoPrice(it) },
        gracePeriod = response?.gracePeriod?.let { MotoGracePeriod(it) },
        accountHold = response?.accountHold?.let { MotoAccountHold(it) },
    )

    override fun compareTo(other: ProductDetails.SubscriptionOfferDetails.Metadata): Int {
        // A missing purchase date becomes Long.MIN_VALUE, so undated entries sort before every
        // dated one, and two undated entries compare as equal.
        val date = this.purchaseDate?.time ?: Long.MIN_VALUE
        val otherDate = other.purchaseDate?.time ?: Long.MIN_VALUE

        // The two longs are compared explicitly rather than subtracted, because date minus
        // otherDate can overflow when one side is Long.MIN_VALUE. For example, Long.MIN_VALUE - 1
        // wraps to Long.MAX_VALUE and would give the wrong sign.
        return when {
            date < otherDate -> -1
            date == otherDate -> 0
            else -> 1
        }
    }

    override fun describeContents() = 0

    /**
     * flags is unused. The object is converted back to a SubscriptionResponse and written as JSON,
     * which is the form createFromParcel expects to read.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) = parcel.writeJson(SubscriptionResponse(this))

    companion object CREATOR : Parcelable.Creator<MotoSubscription> {
        // A missing date stays null; a present but unparsable one is rejected.
        private fun String?.parseDate(): Date? =
            this?.let {
                SubscriptionResponse.parseDate(it)
                    ?: throw InvalidParameterException("Cannot parse $it")
            }

        // Returns null when the parcel's JSON does not read back as a SubscriptionResponse.
        // Otherwise the dates are parsed again, so this can throw just as the constructor does.
        override fun createFromParcel(parcel: Parcel) =
            (parcel.readJson() as? SubscriptionResponse)?.let { MotoSubscription(it) }

        override fun newArray(size: Int) = arrayOfNulls<MotoSubscription>(size)
    }
}
