/*
 * Carries a query for item details, made of a sku type and a list of sku identifiers, as an
 * immutable value. It crosses process boundaries as a Parcelable whose payload is its Gson JSON
 * form. writeToParcel and the CREATOR companion's createFromParcel form the matching write and
 * read pair, and the companion's Gson instance also backs toString.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.SkuDetailsParams
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

internal data class MotoSkuDetailsParams(
    @SerializedName("skuType")
    override val skuType: String,
    @SerializedName("skusList")
    override val skusList: List<String>
) : SkuDetailsParams {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    /**
     * Two params are equal only when both are MotoSkuDetailsParams with the same skuType and a
     * skusList equal element by element, order included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MotoSkuDetailsParams) return false

        if (skuType != other.skuType) return false
        if (skusList != other.skusList) return false

        return true
    }

    /**
     * For example, a skuType hash of 2 and a list hash of 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = skuType.hashCode()
        result = 31 * result + skusList.hashCode()
        return result
    }

    // JSON form of this object, falling back to the default form
    override fun toString(): String =
        gson.toJson(this) ?: super.toString()

    internal companion object CREATOR : Parcelable.Creator<SkuDetailsParams> {

        private val gson = Gson()

        // The safe cast yields null for a decoded value of any other type.
        override fun createFromParcel(parcel: Parcel): SkuDetailsParams? =
            parcel.readJson<SkuDetailsParams>() as? MotoSkuDetailsParams

        override fun newArray(size: Int): Array<SkuDetailsParams?> =
            arrayOfNulls(size)
    }
}
