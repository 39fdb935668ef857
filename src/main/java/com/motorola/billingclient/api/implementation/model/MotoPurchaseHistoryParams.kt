/*
 * Carries the product type for a purchase-history query and parcels it as a single string. The
 * companion offers an invoke factory, a static newBuilder, and a creator that rebuilds the value
 * from that string.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.QueryPurchaseHistoryParams
import com.motorola.billingclient.api.implementation.builder.MotoQueryPurchaseHistoryBuilder

data class MotoPurchaseHistoryParams(@SerializedName("productType") override val productType: String) :
        QueryPurchaseHistoryParams,
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productType)
    }

    companion object CREATOR : Parcelable.Creator<MotoPurchaseHistoryParams> {
        operator fun invoke(productType: String) = MotoPurchaseHistoryParams(productType)
        @JvmStatic
        fun newBuilder() = MotoQueryPurchaseHistoryBuilder()
        override fun createFromParcel(parcel: Parcel): MotoPurchaseHistoryParams? {
            // A null string read from the parcel yields null instead of an object with no type.
            return parcel.readString()?.let { MotoPurchaseHistoryParams(it) }
        }

        override fun newArray(size: Int): Array<MotoPurchaseHistoryParams?> {
            return arrayOfNulls(size)
        }
    }

}
