/*
 * Models the JSON body sent to sign in for a billing token. Gson takes field names from the
 * SerializedName annotations, and provider, platform and OS release have defaults, so callers pass
 * only the package name. Parcelling goes through the JSON helpers in both directions.
 */
package com.motorola.billingclient.api.implementation.remote

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson
import java.io.Serializable

internal data class BillingTokenRequest(
    @SerializedName("packageName")
    val packageName: String?,
    @SerializedName("federatedProvider")
    val federatedProvider: String = LENOVO_PROVIDER,
    @SerializedName("platform")
    val platform: String = ANDROID_PLATFORM,
    @SerializedName("sdkVersion")
    val sdkVersion: String = Build.VERSION.RELEASE
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole object goes in as one JSON value, so createFromParcel must read it back with
        // readJson.
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<BillingTokenRequest> {
        private const val LENOVO_PROVIDER = "LENOVO"
        private const val ANDROID_PLATFORM = "google"

        override fun createFromParcel(parcel: Parcel): BillingTokenRequest? {
            // Yields null instead of throwing when readJson returns anything that is not a
            // BillingTokenRequest.
            return parcel.readJson() as? BillingTokenRequest
        }

        override fun newArray(size: Int): Array<BillingTokenRequest?> {
            return arrayOfNulls(size)
        }
    }
}
