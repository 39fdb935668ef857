/*
 * Carries a response code and an optional purchase token for an in-app message outcome, parcelled
 * as JSON through writeJson and readJson. The companion is both the Parcelable CREATOR and an
 * adapter from the Play Billing InAppMessageResult.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as JsonField

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.InAppMessageResult
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

import com.android.billingclient.api.InAppMessageResult as WrappedInAppMessageResult

/**
 * purchaseToken is nullable, so a result without a token round-trips as null.
 */
data class MotoInAppMessageResult(
    @JsonField("responseCode") override val responseCode: Int,
    @JsonField("purchaseToken") override val purchaseToken: String?
) : InAppMessageResult {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<InAppMessageResult> {
        override fun createFromParcel(parcel: Parcel): InAppMessageResult? {
            // The safe cast makes a mismatched decode return null instead of failing.
            return parcel.readJson() as? MotoInAppMessageResult
        }

        override fun newArray(size: Int) = arrayOfNulls<InAppMessageResult?>(size)

        /**
         * Returns the interface type and copies only the response code and purchase token from the
         * wrapped result.
         */
        operator fun invoke(wrapped: WrappedInAppMessageResult): InAppMessageResult =
            MotoInAppMessageResult(wrapped.responseCode, wrapped.purchaseToken)
    }
}
