/*
 * Pairs a subscription status with an optional reason and parcels the pair as a
 * SubscriptionStatusMetadataResponse written through ParcelExtensions.writeJson.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionStatusMetadataResponse
import com.motorola.billingclient.parcel.ParcelExtensions

data class MotoSubscriptionStatusMetadata(
    @JvmField var status: SubscriptionStatus,
    @JvmField var reason: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MotoSubscriptionStatusMetadata?> {
        /**
         * Returns null when the JSON is not a SubscriptionStatusMetadataResponse, or when
         * SubscriptionStatus yields null for its status string. In that second case the reason
         * read back is dropped as well.
         */
        override fun createFromParcel(parcel: Parcel): MotoSubscriptionStatusMetadata? =
            (ParcelExtensions.readJson(parcel) as? SubscriptionStatusMetadataResponse)
                ?.let { response ->
                    SubscriptionStatus(response.status)?.let { MotoSubscriptionStatusMetadata(it, response.reason) }
                }

        override fun newArray(size: Int): Array<MotoSubscriptionStatusMetadata?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelExtensions.writeJson(parcel, SubscriptionStatusMetadataResponse(this))
    }
}
