/*
 * Holds the list of products to query and moves it across an Android Parcel by handing the whole
 * object to the writeJson and readJson parcel extensions, while toString renders it as JSON
 * through Gson.
 */
package com.motorola.billingclient.api

import android.os.Parcel
import android.os.Parcelable
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

internal data class MotoQueryProductDetailsParams(
    @field:SerializedName("productList")
    override val productList: List<QueryProductDetailsParams.Product>
) : QueryProductDetailsParams {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<QueryProductDetailsParams> {
        private val gson = Gson()

        /**
         * The safe cast yields null when readJson returns anything other than this class.
         */
        override fun createFromParcel(parcel: Parcel): QueryProductDetailsParams? =
            parcel.readJson() as? MotoQueryProductDetailsParams

        override fun newArray(size: Int): Array<QueryProductDetailsParams?> = arrayOfNulls(size)
    }

    override fun toString(): String {
        // If Gson throws or returns null, the default Object representation is used instead.
        return kotlin.runCatching { gson.toJson(this) }.getOrNull() ?: super.toString()
    }
}
