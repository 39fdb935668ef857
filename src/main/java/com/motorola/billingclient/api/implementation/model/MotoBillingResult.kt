/*
 * Carries a billing response code and debug message, parcelled as JSON through writeJson and
 * readJson. The companion doubles as the Parcelable CREATOR and as a set of factories: two invoke
 * overloads, one from raw values and one adapting a Play Billing result, plus a builder. No field
 * is transformed on the way in.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as JsonField

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.implementation.builder.MotoBillingResultBuilder
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

import com.android.billingclient.api.BillingResult as WrappedBillingResult

data class MotoBillingResult(
    @JsonField("responseCode") override val responseCode: Int,
    @JsonField("debugMessage") override val debugMessage: String
) : BillingResult {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<BillingResult> {
        override fun createFromParcel(parcel: Parcel): BillingResult? {
            // A parcel whose JSON decodes to some other type yields null through the safe cast,
            // not an exception.
            return parcel.readJson() as? MotoBillingResult
        }

        override fun newArray(size: Int) = arrayOfNulls<BillingResult>(size)

        /**
         * Declared to return the BillingResult interface, while the overload below returns the
         * concrete MotoBillingResult.
         */
        operator fun invoke(responseCode: Int, debugMessage: String): BillingResult {
            return MotoBillingResult(
                responseCode,
                debugMessage
            )
        }

        /** Builds a result from a Play Billing result. */
        operator fun invoke(wrapped: WrappedBillingResult): MotoBillingResult {
            // Only the response code and debug message are copied from the wrapped result.
            return MotoBillingResult(
                wrapped.responseCode,
                wrapped.debugMessage
            )
        }

        /**
         * JvmStatic lets Java callers write MotoBillingResult.newBuilder() without going through
         * the Companion.
         */
        @JvmStatic
        fun newBuilder(): BillingResult.Builder = MotoBillingResultBuilder()
    }
}
