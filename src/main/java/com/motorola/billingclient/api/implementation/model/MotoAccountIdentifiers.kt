/*
 * Holds a pair of nullable account and profile identifier strings behind the AccountIdentifiers
 * interface. The whole object goes into a Parcel through writeJson and comes back through
 * readJson, rather than being written field by field. The companion is both the Parcelable CREATOR
 * and a factory, so MotoAccountIdentifiers(a, b) also resolves through invoke.
 */
package com.motorola.billingclient.api.implementation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.AccountIdentifiers
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

internal data class MotoAccountIdentifiers(
    @SerializedName("obfuscatedAccountId")
    override val obfuscatedAccountId: String?,
    @SerializedName("obfuscatedProfileId")
    override val obfuscatedProfileId: String?
) : AccountIdentifiers {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<AccountIdentifiers> {
        operator fun invoke(obfuscatedAccountId: String?, obfuscatedProfileId: String?) =
            MotoAccountIdentifiers(
                obfuscatedAccountId = obfuscatedAccountId,
                obfuscatedProfileId = obfuscatedProfileId
            )

        /**
         * The payload is read as the interface type and then narrowed with as?, so a value that is
         * not a MotoAccountIdentifiers gives null instead of throwing.
         */
        override fun createFromParcel(parcel: Parcel): AccountIdentifiers? {
            return parcel.readJson<AccountIdentifiers>() as? MotoAccountIdentifiers
        }

        override fun newArray(size: Int): Array<AccountIdentifiers?> {
            return arrayOfNulls(size)
        }
    }
}
