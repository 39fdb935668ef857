/*
 * Carries account state across a Parcel. writeToParcel serialises the whole object with writeJson,
 * and CREATOR rebuilds it with readJson.
 */
package com.motorola.billingclient.lenovoid.implementation

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

data class AccountInfo(
    val isVerified: Boolean,
    val isBound: Boolean,
    val errorMessage: String?,
    val userId: String?,
    val phoneNumber: String?,
    val userName: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents() = 0

    /**
     * The flags are ignored. Every field travels inside the single value that writeJson writes.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) = dest.writeJson(this)

    companion object CREATOR : Parcelable.Creator<AccountInfo> {
        // The safe cast returns null when readJson produces anything other than an AccountInfo, so
        // callers may receive null here.
        override fun createFromParcel(parcel: Parcel) = parcel.readJson() as? AccountInfo

        override fun newArray(size: Int) = arrayOfNulls<AccountInfo>(size)
    }
}
