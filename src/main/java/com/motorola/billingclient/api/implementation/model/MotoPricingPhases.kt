/*
 * Wraps an ordered list of phases so it serves both as PricingPhases and directly as a List, with
 * List calls delegated to the held list. A parcel holds a count followed by each phase, read back
 * in that order.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.ProductDetails

internal data class MotoPricingPhases(
    @SerializedName("pricingPhases") private val pricingPhases: List<MotoPricingPhase>
) : ProductDetails.PricingPhases, List<MotoPricingPhase> by pricingPhases {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns a new mutable copy widened to the interface type, so the caller's edits never touch
     * the held list.
     */
    override fun getPricingPhaseList(): MutableList<ProductDetails.PricingPhase> {
        return pricingPhases.toMutableList<ProductDetails.PricingPhase>()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pricingPhases.size)
        for (phase in pricingPhases) {
            phase.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MotoPricingPhases> {
        override fun createFromParcel(parcel: Parcel): MotoPricingPhases {
            val phases = arrayOfNulls<MotoPricingPhase>(
                parcel.readInt()
            ).also {
                // Reads the written count of phases and then drops null ones, so a count of 3 with
                // one unreadable phase gives 2.
                for (index in it.indices) {
                    it[index] = MotoPricingPhase.CREATOR.createFromParcel(parcel)
                }
            }.filterNotNull()
            return MotoPricingPhases(phases)
        }

        override fun newArray(size: Int): Array<MotoPricingPhases?> {
            return arrayOfNulls(size)
        }
    }

}
