/*
 * Carries a billing result and its purchase list across a Parcel by writing the whole object as
 * JSON through ParcelExtensions and decoding it back in CREATOR. Reading gives an instance only
 * when the decoded payload is a MotoPurchasesResult.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable
import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.Purchase
import com.motorola.billingclient.api.PurchasesResult
import com.motorola.billingclient.parcel.ParcelExtensions

data class MotoPurchasesResult(
    @b_2("billingResult") override val billingResult: BillingResult,
    @b_2("purchases") override val purchases: List<Purchase>,
) : PurchasesResult {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        ParcelExtensions.writeJson(parcel, this)
    }

    companion object CREATOR : Parcelable.Creator<PurchasesResult> {
        override fun createFromParcel(parcel: Parcel): PurchasesResult? {
            // Any other decoded payload, including null, becomes null instead of a cast failure,
            // so createFromParcel callers must handle null.
            return when (val payload = ParcelExtensions.readJson(parcel)) {
                is MotoPurchasesResult -> payload
                else -> null
            }
        }

        override fun newArray(size: Int): Array<PurchasesResult?> {
            return arrayOfNulls(size)
        }
    }
}
