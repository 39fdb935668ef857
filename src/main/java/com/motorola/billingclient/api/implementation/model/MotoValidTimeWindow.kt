/*
 * Holds a start and an end time in milliseconds and passes them between processes as a Parcelable.
 * Its content is the JSON written by writeJson and read back by the CREATOR with readJson.
 */
package com.motorola.billingclient.api.implementation.model

import androidx.annotation.Keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

@Keep
data class MotoValidTimeWindow(
    @SerializedName("startTimeMillis") val startTimeMillis: Long,
    @SerializedName("endTimeMillis") val endTimeMillis: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(value = this)
    }

    override fun toString(): String {
        return gson.toJson(this) ?: super.toString()
    }

    companion object CREATOR : Parcelable.Creator<MotoValidTimeWindow> {
        /**
         * Every instance's toString uses this single Gson, which prints the window as JSON with
         * the keys startTimeMillis and endTimeMillis.
         */
        private val gson = Gson()

        override fun createFromParcel(parcel: Parcel): MotoValidTimeWindow? {
            // Yields null when the parcel does not hold a MotoValidTimeWindow.
            return parcel.readJson() as? MotoValidTimeWindow ?: return null
        }

        override fun newArray(size: Int): Array<MotoValidTimeWindow?> {
            return arrayOfNulls(size)
        }
    }
}
