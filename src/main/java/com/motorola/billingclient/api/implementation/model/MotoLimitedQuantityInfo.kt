/*
 * Holds the maximum and the remaining quantity of a limited-quantity offer, and carries both
 * across a Parcel as two raw ints with no other framing.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the limit and remaining quantity of offers for products that have limited quantities.
 */
data class MotoLimitedQuantityInfo(
    @field:b_2("maximumQuantity")
    private val maximumQuantity: Int,
    @field:b_2("remainingQuantity")
    private val remainingQuantity: Int
) : Parcelable {

    /**
     * Returns the limited quantity of offers for a product.
     */
    fun getMaximumQuantity(): Int {
        return maximumQuantity
    }

    /**
     * Returns the remaining quantity of per product base plan or subscription offers.
     */
    fun getRemainingQuantity(): Int {
        return remainingQuantity
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, maximum first and remaining second, is the layout createFromParcel
        // depends on. Swapping these two lines without changing the reader would swap the two
        // values.
        parcel.writeInt(maximumQuantity)
        parcel.writeInt(remainingQuantity)
    }

    companion object CREATOR : Parcelable.Creator<MotoLimitedQuantityInfo> {
        override fun createFromParcel(parcel: Parcel): MotoLimitedQuantityInfo {
            // Kotlin evaluates arguments left to right, so the first int read becomes
            // maximumQuantity. Writing 5 and then 2 reads back as a maximum of 5 and a remaining
            // quantity of 2.
            return MotoLimitedQuantityInfo(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<MotoLimitedQuantityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
