/*
 * Holds one offer token and its product details as a BillingFlowParams.ProductDetailsParams, and
 * equality and hashing cover only these two nullable fields. writeToParcel stores only the offer
 * token string. CREATOR builds an instance by reading JSON and casting it, and returns null when
 * the decoded value is not this type.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as b_2

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.BillingFlowParams
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.parcel.ParcelExtensions.readJson

internal data class MotoProductDetailsParams(
    @b_2("offerToken") @JvmField val offerToken: String?,
    @b_2("productDetails") @JvmField val productDetails: ProductDetails?,
) : BillingFlowParams.ProductDetailsParams {

    override fun getOfferToken(): String? = offerToken

    override fun getProductDetails(): ProductDetails? = productDetails

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MotoProductDetailsParams) return false

        if (offerToken != other.offerToken) return false
        if (productDetails != other.productDetails) return false

        return true
    }

    /**
     * Null fields hash as 0, so an instance with both fields null hashes to 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = offerToken?.hashCode() ?: 0
        result = 31 * result + (productDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "MotoProductDetailsParams(offerToken=$offerToken, productDetails=$productDetails)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(offerToken)

    /**
     * Typed to the interface, so Parcel readers receive a BillingFlowParams.ProductDetailsParams.
     */
    companion object CREATOR : Parcelable.Creator<BillingFlowParams.ProductDetailsParams> {
        override fun createFromParcel(parcel: Parcel): BillingFlowParams.ProductDetailsParams? =
            parcel.readJson() as? MotoProductDetailsParams

        override fun newArray(size: Int): Array<BillingFlowParams.ProductDetailsParams?> = arrayOfNulls(size)
    }
}
