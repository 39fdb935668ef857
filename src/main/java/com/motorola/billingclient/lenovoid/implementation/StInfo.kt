/*
 * Holds a security token, its time to live and an error code. It crosses a Parcel as one value
 * written by writeJson and read back by readJson.
 */
package com.motorola.billingclient.lenovoid.implementation

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

data class StInfo(
    val isSecurityTokenInfo: Boolean,
    val securityToken: String?,
    val tokenTimeToLive: String?,
    val errorCode: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeJson(this)

    companion object CREATOR : Parcelable.Creator<StInfo> {
        // Yields null instead of throwing when the decoded value is not an StInfo.
        override fun createFromParcel(parcel: Parcel) = parcel.readJson() as? StInfo

        override fun newArray(size: Int) = arrayOfNulls<StInfo>(size)
    }
}
