/*
 * Holds the product type for a purchases query and sends it through a Parcel as one string.
 * CREATOR reads that string back and builds a new instance through its invoke operator. newBuilder
 * returns a MotoQueryPurchaseParamsBuilder typed as the Builder interface.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable
import com.motorola.billingclient.api.QueryPurchasesParams
import com.motorola.billingclient.api.implementation.builder.MotoQueryPurchaseParamsBuilder

data class MotoQueryPurchasesParams(
    @b_2("productType") override val productType: String
) : QueryPurchasesParams {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only productType is written, matching the single readString in createFromParcel.
        parcel.writeString(productType)
    }

    companion object CREATOR : Parcelable.Creator<QueryPurchasesParams> {
        override fun createFromParcel(parcel: Parcel): QueryPurchasesParams? {
            // A null read falls back to this fixed text, so productType is never null.
            val productType = parcel.readString() ?: "Could not parse product type"
            return invoke(productType)
        }

        override fun newArray(size: Int): Array<QueryPurchasesParams?> {
            return arrayOfNulls(size)
        }

        operator fun invoke(productType: String): QueryPurchasesParams {
            return MotoQueryPurchasesParams(productType)
        }

        @JvmStatic
        fun newBuilder(): QueryPurchasesParams.Builder {
            return MotoQueryPurchaseParamsBuilder()
        }

    }
}
