/*
 * Carries the data for replacing an existing subscription: the old purchase tokens, an original
 * external transaction id and three replacement or proration mode codes, each of them nullable. It
 * is a Parcelable that writes itself as JSON through writeJson, and the CREATOR rebuilds it
 * through readJson. Unlike the other models, it keeps the data-class toString.
 */
package com.motorola.billingclient.api.implementation.model

import androidx.annotation.Keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.BillingFlowParams
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

@Keep
data class MotoSubscriptionUpdateParams(
    @SerializedName("oldPurchaseToken") val oldPurchaseToken: String?,
    @SerializedName("oldSkuPurchaseToken") val oldSkuPurchaseToken: String?,
    @SerializedName("originalExternalTransactionId") val originalExternalTransactionId: String?,
    @SerializedName("replaceProrationMode") val replaceProrationMode: Int?,
    @SerializedName("replaceSkusProrationMode") val replaceSkusProrationMode: Int?,
    @SerializedName("subscriptionReplacementMode") val subscriptionReplacementMode: Int?,
) : BillingFlowParams.SubscriptionUpdateParams {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(value = this)
    }

    companion object CREATOR : Parcelable.Creator<BillingFlowParams.SubscriptionUpdateParams> {
        override fun createFromParcel(parcel: Parcel): BillingFlowParams.SubscriptionUpdateParams? {
            // Returns null instead of throwing when the JSON read back is not a
            // MotoSubscriptionUpdateParams.
            return parcel.readJson() as? MotoSubscriptionUpdateParams ?: return null
        }

        override fun newArray(size: Int): Array<BillingFlowParams.SubscriptionUpdateParams?> {
            return arrayOfNulls(size)
        }
    }
}
