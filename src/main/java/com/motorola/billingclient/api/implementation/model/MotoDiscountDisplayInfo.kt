/*
 * Holds a single discount percentage and parcels it as a plain int rather than as JSON. The
 * CREATOR reads that int back.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson as JsonMapper

import com.google.gson.annotations.SerializedName as JsonField

import android.os.Parcel
import android.os.Parcelable

data class MotoDiscountDisplayInfo(
    @JsonField("percentageDiscount") val percentageDiscount: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Unlike the JSON-parcelled models, nothing catches a Gson exception here, so the fallback
     * covers only a null return.
     */
    override fun toString(): String = gson.toJson(this) ?: super.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Exactly one int is written, and createFromParcel reads exactly one back, so adding a
        // field means changing both sides.
        parcel.writeInt(percentageDiscount)
    }

    companion object CREATOR : Parcelable.Creator<MotoDiscountDisplayInfo> {

        private val gson = JsonMapper()

        override fun createFromParcel(parcel: Parcel): MotoDiscountDisplayInfo {
            return MotoDiscountDisplayInfo(parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<MotoDiscountDisplayInfo?>(size)
    }
}
