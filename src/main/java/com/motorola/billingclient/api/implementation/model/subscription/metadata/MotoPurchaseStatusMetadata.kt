/*
 * Pairs a subscription status with an optional reason, and carries it across a Parcel as JSON.
 * writeToParcel converts it to the response model. createFromParcel reads the model back and maps
 * its raw status through SubscriptionStatus.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.PurchaseStatusMetadataResponse
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

@Keep
data class MotoPurchaseStatusMetadata(
        val status: SubscriptionStatus,
        val reason: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(PurchaseStatusMetadataResponse(this))
    }

    companion object CREATOR : Parcelable.Creator<MotoPurchaseStatusMetadata> {
        override fun createFromParcel(parcel: Parcel): MotoPurchaseStatusMetadata? {
            // as? binds tighter than the elvis, so both a null read and an object of another type
            // return null here.
            val response = parcel.readJson() as? PurchaseStatusMetadataResponse ?: return null
            return MotoPurchaseStatusMetadata(
                    status = SubscriptionStatus(response.status) ?: return null,
                    reason = response.reason)
        }

        override fun newArray(size: Int): Array<MotoPurchaseStatusMetadata?> = arrayOfNulls(size)
    }
}
