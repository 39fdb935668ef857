/*
 * Pairs a billing result with the purchase token it refers to and moves both across processes as
 * one JSON record via writeJson and readJson. createFromParcel must stay in step with
 * writeToParcel.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as JsonField

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.ConsumeResult
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

/**
 * billingResult is typed as the interface, so the nested result travels inside the same JSON
 * record rather than as a separate parcel entry.
 */
data class MotoConsumeResult(
    @JsonField("billingResult") override val billingResult: BillingResult,
    @JsonField("purchaseToken") override val purchaseToken: String
) : ConsumeResult, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<ConsumeResult> {
        override fun createFromParcel(parcel: Parcel): ConsumeResult? {
            // A decode to any other type gives null through the safe cast.
            return parcel.readJson() as? MotoConsumeResult
        }

        override fun newArray(size: Int) = arrayOfNulls<ConsumeResult?>(size)
    }
}
