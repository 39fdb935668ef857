/*
 * Pairs a BillingResult with the list of ProductDetails it came with and exposes both through the
 * ProductDetailsResult interface. Equality and hashing cover exactly these two non-null fields.
 * writeToParcel emits the billing result followed by the list. CREATOR reads JSON and casts it,
 * and yields null when the decoded value is some other type.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as b_2

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.ProductDetailsResult
import com.motorola.billingclient.parcel.ParcelExtensions.readJson

internal data class MotoProductDetailsResult(
    @b_2("billingResult") override val billingResult: BillingResult,
    @b_2("productDetailsList") override val productDetailsList: List<ProductDetails>,
) : ProductDetailsResult {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MotoProductDetailsResult) return false

        if (billingResult != other.billingResult) return false
        if (productDetailsList != other.productDetailsList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = billingResult.hashCode()
        result = 31 * result + productDetailsList.hashCode()
        return result
    }

    override fun toString(): String = "MotoProductDetailsResult(billingResult=$billingResult, productDetailsList=$productDetailsList)"

    /**
     * The billing result is written first, then the list. writeTypedList requires ProductDetails
     * to be Parcelable; it writes the element count and then each element's own writeToParcel
     * output.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(billingResult, flags)
        parcel.writeTypedList(productDetailsList)
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailsResult> {
        override fun createFromParcel(
            parcel: Parcel,
        ): ProductDetailsResult? = parcel.readJson() as? MotoProductDetailsResult

        override fun newArray(size: Int): Array<out ProductDetailsResult?> = arrayOfNulls(size)
    }
}
