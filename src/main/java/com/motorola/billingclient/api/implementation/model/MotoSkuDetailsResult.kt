/*
 * Holds a billing result together with its list of SKU details and passes both across processes as
 * one Parcelable. writeToParcel hands the whole object to writeJson, and the CREATOR rebuilds it
 * with readJson, so both ends must use this same JSON form.
 */
package com.motorola.billingclient.api.implementation.model

import androidx.annotation.Keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.SkuDetails
import com.motorola.billingclient.api.SkuDetailsResult
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

@Keep
data class MotoSkuDetailsResult(
    @SerializedName("billingResult") override val billingResult: BillingResult,
    @SerializedName("skuDetails") override val skuDetails: List<SkuDetails>,
) : SkuDetailsResult {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(value = this)
    }

    override fun toString(): String {
        // Prints the same JSON that goes into the parcel, and falls back to the default text only
        // if toJson gives null.
        return gson.toJson(this) ?: super.toString()
    }

    companion object CREATOR : Parcelable.Creator<SkuDetailsResult> {
        private val gson = Gson()

        override fun createFromParcel(parcel: Parcel): SkuDetailsResult? {
            // Gives null rather than throwing when the value read back is not a
            // MotoSkuDetailsResult.
            return parcel.readJson() as? MotoSkuDetailsResult ?: return null
        }

        override fun newArray(size: Int): Array<SkuDetailsResult?> {
            return arrayOfNulls(size)
        }
    }
}
