/*
 * Describes one subscription offer and serves it through the SubscriptionOfferDetails interface,
 * backed by plain serializable fields. writeToParcel and the CREATOR move the whole object as JSON
 * through writeJson and readJson. The invoke factory copies any other SubscriptionOfferDetails
 * into this type.
 */
package com.motorola.billingclient.api.implementation.model

import androidx.annotation.Keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoSubscription
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

@Keep
data class MotoSubscriptionOfferDetails(
    @JvmField @SerializedName("basePlanId") val basePlanId: String,
    @JvmField @SerializedName("offerIdToken") val offerIdToken: String,
    @JvmField @SerializedName("offerTags") val offerTags: List<String>,
    @JvmField @SerializedName("offerId") val offerId: String? = null,
    @JvmField @SerializedName("metadata")
    var metadata: List<MotoSubscription> = emptyList(),
    @SerializedName("pricingPhases") val pricingPhases: List<MotoPricingPhase>,
    @SerializedName("installmentPlanDetails") val installmentPlanDetails: MotoInstallmentPlanDetails? = null,
) : ProductDetails.SubscriptionOfferDetails {

    /**
     * {@inheritDoc}
     */
    override fun getBasePlanId(): String = basePlanId

    /**
     * {@inheritDoc}
     */
    override fun getOfferId(): String? = offerId

    /**
     * {@inheritDoc}
     */
    override fun getPricingPhases(): ProductDetails.PricingPhases = MotoPricingPhases(pricingPhases)

    /**
     * {@inheritDoc}
     */
    override fun getMetaData(): List<ProductDetails.SubscriptionOfferDetails.Metadata> = metadata.toList()

    /**
     * {@inheritDoc}
     */
    override fun getOfferTags(): List<String> = offerTags.toList()

    /**
     * {@inheritDoc}
     */
    override fun getOfferToken(): String = offerIdToken

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(value = this)
    }

    override fun toString(): String {
        return gson.toJson(this) ?: super.toString()
    }

    companion object CREATOR : Parcelable.Creator<ProductDetails.SubscriptionOfferDetails> {
        private val gson = Gson()

        /**
         * Gives null rather than throwing when the JSON read back is not a
         * MotoSubscriptionOfferDetails.
         */
        override fun createFromParcel(parcel: Parcel): ProductDetails.SubscriptionOfferDetails? {
            return parcel.readJson() as? MotoSubscriptionOfferDetails ?: return null
        }

        override fun newArray(size: Int): Array<ProductDetails.SubscriptionOfferDetails?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies the base plan id, token, tags and offer id, and converts each pricing phase with
         * MotoPricingPhase, so an offer with two phases yields a list of two. Metadata stays empty
         * and installmentPlanDetails stays null, because the source is not read for them.
         */
        operator fun invoke(details: ProductDetails.SubscriptionOfferDetails): MotoSubscriptionOfferDetails {
            return MotoSubscriptionOfferDetails(
                basePlanId = details.basePlanId,
                offerIdToken = details.offerToken,
                offerTags = details.offerTags,
                offerId = details.offerId,
                pricingPhases = details.pricingPhases.pricingPhaseList.map { MotoPricingPhase(it) },
            )
        }
    }
}
