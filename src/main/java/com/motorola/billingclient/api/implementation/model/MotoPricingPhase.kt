/*
 * Holds one pricing phase of a product offer as an immutable value that implements this module's
 * PricingPhase interface, with getters that return the stored fields. The companion copies all six
 * fields from either the wrapped billing library phase or any PricingPhase. The companion is also
 * the Parcelable creator, which moves the whole phase through a Parcel as JSON, and toString uses
 * Gson's form as well.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

import com.android.billingclient.api.ProductDetails.PricingPhase as WrappedPricingPhase

/**
 * Each SerializedName equals its property name, so the JSON keys stay fixed even if a property is
 * renamed. JvmField also exposes the values as plain Java fields alongside the interface getters.
 */
data class MotoPricingPhase(
    @SerializedName("formattedPrice") @JvmField val formattedPrice: String,
    @SerializedName("priceAmountMicros") @JvmField val priceAmountMicros: Long,
    @SerializedName("priceCurrencyCode") @JvmField val priceCurrencyCode: String,
    @SerializedName("billingPeriod") @JvmField val billingPeriod: String,
    @SerializedName("billingCycleCount") @JvmField val billingCycleCount: Int,
    @SerializedName("recurrenceMode") @JvmField val recurrenceMode: Int
) : ProductDetails.PricingPhase {

    override fun getFormattedPrice(): String {
        return formattedPrice
    }

    override fun getPriceAmountMicros(): Long {
        return priceAmountMicros
    }

    override fun getPriceCurrencyCode(): String {
        return priceCurrencyCode
    }

    override fun getBillingPeriod(): String {
        return billingPeriod
    }

    override fun getBillingCycleCount(): Int {
        return billingCycleCount
    }

    override fun getRecurrenceMode(): Int {
        return recurrenceMode
    }

    override fun describeContents(): Int {
        return 0
    }

    // The phase travels through the parcel as JSON
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    override fun toString(): String {
        // Falls back to the default text if Gson yields null.
        return gson.toJson(this) ?: super.toString()
    }

    companion object CREATOR : Parcelable.Creator<MotoPricingPhase> {
        /**
         * One shared Gson instance, used only by toString.
         */
        private val gson: Gson = Gson()
        override fun createFromParcel(parcel: Parcel): MotoPricingPhase? {
            // The safe cast turns anything readJson returns that is not a MotoPricingPhase into
            // null instead of throwing.
            return parcel.readJson() as? MotoPricingPhase
        }

        override fun newArray(size: Int): Array<MotoPricingPhase?> {
            return arrayOfNulls(size)
        }

        /**
         * Lets callers write MotoPricingPhase(wrapped) to copy a phase from the wrapped billing
         * library type.
         */
        operator fun invoke(wrapped: WrappedPricingPhase): MotoPricingPhase {
            return MotoPricingPhase(
                formattedPrice = wrapped.formattedPrice,
                priceAmountMicros = wrapped.priceAmountMicros,
                priceCurrencyCode = wrapped.priceCurrencyCode,
                billingPeriod = wrapped.billingPeriod,
                billingCycleCount = wrapped.billingCycleCount,
                recurrenceMode = wrapped.recurrenceMode,
            )
        }

        /**
         * Does the same copy for any implementation of this module's interface, giving a concrete
         * parcelable value.
         */
        operator fun invoke(pricingPhase: ProductDetails.PricingPhase): MotoPricingPhase {
            return MotoPricingPhase(
                formattedPrice = pricingPhase.formattedPrice,
                priceAmountMicros = pricingPhase.priceAmountMicros,
                priceCurrencyCode = pricingPhase.priceCurrencyCode,
                billingPeriod = pricingPhase.billingPeriod,
                billingCycleCount = pricingPhase.billingCycleCount,
                recurrenceMode = pricingPhase.recurrenceMode,
            )
        }
    }

}
