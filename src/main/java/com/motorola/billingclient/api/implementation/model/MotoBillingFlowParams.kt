/*
 * Data holder for a billing-flow request that Android can send across process boundaries by
 * putting the whole object into a Parcel through the JSON helpers writeJson and readJson.
 * writeToParcel and the CREATOR's createFromParcel are a matched pair, so any change to how one
 * writes must be mirrored in the other. toString reuses the companion's Gson instance.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson as JsonMapper

import com.google.gson.annotations.SerializedName as JsonField

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.BillingFlowParams
import com.motorola.billingclient.api.SkuDetails
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

data class MotoBillingFlowParams(
    @JsonField("isOfferPersonalized")
    override val isOfferPersonalized: Boolean,
    @JsonField("obfuscatedAccountId")
    override val obfuscatedAccountId: String?,
    @JsonField("obfuscatedProfileId")
    override val obfuscatedProfileId: String?,
    @JsonField("productDetailsParamsList")
    override val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>,
    @JsonField("skuDetails")
    override val skuDetails: SkuDetails?,
    @JsonField("subscriptionUpdateParams")
    override val subscriptionUpdateParams: BillingFlowParams.SubscriptionUpdateParams?
) : BillingFlowParams, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Serialization errors are caught by runCatching, so toString never throws because of Gson and
     * falls back to the inherited toString instead.
     */
    override fun toString(): String = runCatching { gson.toJson(this) }.getOrNull() ?: super.toString()

    /**
     * The whole object goes through writeJson in one call rather than field by field, and flags
     * are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<BillingFlowParams> {

        private val gson = JsonMapper()

        /**
         * The safe cast turns anything other than a MotoBillingFlowParams into null rather than
         * throwing, which is why the return type is nullable.
         */
        override fun createFromParcel(parcel: Parcel): BillingFlowParams? =
            parcel.readJson() as? MotoBillingFlowParams

        override fun newArray(size: Int): Array<BillingFlowParams?> = arrayOfNulls(size)
    }
}
