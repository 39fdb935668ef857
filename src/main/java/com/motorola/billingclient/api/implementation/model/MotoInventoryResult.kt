/*
 * Holds the billing result of a query together with the products it named, and returns both
 * through the InventoryResult getters. It also carries itself across a Parcel. writeToParcel hands
 * the whole object to ParcelExtensions.writeJson in one call. CREATOR reads it back with
 * ParcelExtensions.readJson, so the writer and the reader must go through the same
 * ParcelExtensions pair.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable
import com.motorola.billingclient.api.BillingResult
import com.motorola.billingclient.api.InventoryResult
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.parcel.ParcelExtensions

/**
 * Represents the result of an in-app product query.
 *
 * An {@link InventoryResult} instance is immutable.
 */
data class MotoInventoryResult(
    @field:b_2("billingResult")
    private val billingResult: BillingResult,
    @field:b_2("productList")
    private val productList: List<QueryProductDetailsParams.Product>
) : InventoryResult {

    /**
     * Returns the {@link BillingResult} of the query.
     */
    override fun getBillingResult(): BillingResult {
        return billingResult
    }

    /**
     * Returns a list of {@link QueryProductDetailsParams.Product} objects.
     */
    override fun getProductList(): List<QueryProductDetailsParams.Product> {
        return productList
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelExtensions.writeJson(parcel, this)
    }

    companion object CREATOR : Parcelable.Creator<InventoryResult> {
        override fun createFromParcel(parcel: Parcel): InventoryResult? {
            val result = ParcelExtensions.readJson(parcel)
            // A value read from the parcel is returned only when it is a MotoInventoryResult. Any
            // other type gives null instead of failing a cast, so callers of createFromParcel must
            // handle a null InventoryResult.
            return if (result is MotoInventoryResult) {
                result
            } else {
                null
            }
        }

        override fun newArray(size: Int): Array<InventoryResult?> {
            return arrayOfNulls(size)
        }
    }
}
