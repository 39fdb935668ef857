/*
 * Wraps the info metadata of one subscription and parcels it as JSON. writeToParcel converts this
 * object to a SubscriptionMetadataResponse, and CREATOR reads that response back and rebuilds
 * through the secondary constructor, which passes the response's subscriptionInfo on to
 * MotoSubscriptionInfoMetadata.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionMetadataResponse
import com.motorola.billingclient.parcel.ParcelExtensions

data class MotoSubscriptionMetadata(val subscriptionInfo: MotoSubscriptionInfoMetadata) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MotoSubscriptionMetadata> {
        /**
         * Returns null when the JSON read back is not a SubscriptionMetadataResponse.
         */
        override fun createFromParcel(parcel: Parcel): MotoSubscriptionMetadata? =
            (ParcelExtensions.readJson(parcel) as? SubscriptionMetadataResponse)?.let { MotoSubscriptionMetadata(it) }

        override fun newArray(size: Int): Array<MotoSubscriptionMetadata?> {
            return arrayOfNulls(size)
        }
    }

    // Builds the metadata from its JSON response
    constructor(response: SubscriptionMetadataResponse) : this(
        MotoSubscriptionInfoMetadata(response.subscriptionInfo),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelExtensions.writeJson(parcel, SubscriptionMetadataResponse(this))
    }
}
