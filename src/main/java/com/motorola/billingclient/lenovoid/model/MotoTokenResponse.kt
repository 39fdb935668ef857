/*
 * Carries a Lenovo ID token and its time-to-live as strings and makes them Parcelable, writing
 * through writeJson and reading back with readJson in CREATOR.
 */
package com.motorola.billingclient.lenovoid.model

import android.os.Parcel
import android.os.Parcelable
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

data class MotoTokenResponse(
    val lenovoIdToken: String,
    val tokenTTL: String
) : Parcelable {
    /**
     * Reads two strings in field order and replaces a null with the literal field name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "lenovoIdToken",
        parcel.readString() ?: "tokenTTL"
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<MotoTokenResponse> {
        /**
         * The as? cast gives null when readJson returns anything other than a MotoTokenResponse.
         */
        override fun createFromParcel(parcel: Parcel): MotoTokenResponse? =
            parcel.readJson() as? MotoTokenResponse

        override fun newArray(size: Int): Array<MotoTokenResponse?> =
            arrayOfNulls(size)
    }
}
