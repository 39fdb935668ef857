/*
 * Stores two installment payment counts and parcels them as two consecutive ints, while toString
 * renders them as JSON through a shared Gson instance. writeToParcel and createFromParcel depend
 * on the same field order, so the two must be edited together.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson as JsonMapper

import com.google.gson.annotations.SerializedName as JsonField

import android.os.Parcel
import android.os.Parcelable

data class MotoInstallmentPlanDetails(
    @JsonField("commitmentPaymentsCount") private val commitmentPaymentsCount: Int,
    @JsonField("subsequentCommitmentPaymentsCount") private val subsequentCommitmentPaymentsCount: Int
) : Parcelable {

    fun getCommitmentPaymentsCount(): Int {
        return commitmentPaymentsCount
    }

    fun getSubsequentCommitmentPaymentsCount(): Int {
        return subsequentCommitmentPaymentsCount
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return gson.toJson(this) ?: super.toString()
    }

    /**
     * The order is fixed: commitmentPaymentsCount first, then subsequentCommitmentPaymentsCount.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(commitmentPaymentsCount)
        parcel.writeInt(subsequentCommitmentPaymentsCount)
    }

    companion object CREATOR: Parcelable.Creator<MotoInstallmentPlanDetails> {
        private val gson = JsonMapper()
        override fun createFromParcel(parcel: Parcel): MotoInstallmentPlanDetails {
            // Kotlin evaluates arguments left to right, so if 3 then 2 were written, the first
            // readInt gives 3 to commitmentPaymentsCount and the second gives 2 to
            // subsequentCommitmentPaymentsCount.
            return MotoInstallmentPlanDetails(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<MotoInstallmentPlanDetails?>(size)
    }

}
