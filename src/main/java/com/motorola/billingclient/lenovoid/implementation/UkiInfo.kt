/*
 * Holds a success flag, an error code and alias and name fields. It is parcelled as one value
 * through writeJson and readJson.
 */
package com.motorola.billingclient.lenovoid.implementation

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

data class UkiInfo(
    val isSuccess: Boolean,
    val errorCode: String?,
    val alias: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeJson(this)

    companion object CREATOR : Parcelable.Creator<UkiInfo> {
        // Because of the safe cast, a decoded value of any other type becomes null rather than
        // raising an exception.
        override fun createFromParcel(parcel: Parcel) = parcel.readJson() as? UkiInfo

        override fun newArray(size: Int) = arrayOfNulls<UkiInfo>(size)
    }
}
