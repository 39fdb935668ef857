/*
 * Holds the sign-in result that Gson parses from the response body: a billing token and a user id,
 * each null when absent. It parcels itself through the same JSON helpers as the request.
 */
package com.motorola.billingclient.api.implementation.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson
import java.io.Serializable

internal data class BillingTokenResponse(
    @SerializedName("billingToken")
    val billingToken: String? = null,
    @SerializedName("userId")
    val userId: Long? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    /**
     * Renders as JSON through the shared Gson instance and falls back to Any's class-and-hash text
     * if toJson yields null.
     */
    override fun toString(): String = gson.toJson(this) ?: super.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<BillingTokenResponse> {
        private val gson: Gson = Gson()

        override fun createFromParcel(parcel: Parcel): BillingTokenResponse? {
            // Parcel content that does not map to this type gives null rather than an exception.
            return parcel.readJson() as? BillingTokenResponse
        }

        override fun newArray(size: Int): Array<BillingTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
