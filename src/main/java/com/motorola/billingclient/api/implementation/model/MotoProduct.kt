/*
 * Holds one billing product as an immutable record that implements
 * QueryProductDetailsParams.Product, with Gson names for each field. The secondary constructor
 * copies any Product into this concrete type. Parcel transfer goes through JSON: writeToParcel
 * hands the whole object to ParcelExtensions.writeJson, and CREATOR reads it back with readJson.
 * The companion's single Gson instance also backs toString.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson as f_2

import com.google.gson.annotations.SerializedName as b_2

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.PurchaseState
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.parcel.ParcelExtensions

/**
 * The explicit SerializedName keys keep the JSON keys fixed even if a property is renamed. Only
 * productId, productType and purchaseState are required; every other field defaults to null.
 */
data class MotoProduct(@b_2(value = "productId") override val productId: String,
                       @b_2(value = "productType") override val productType: String,
                       @b_2(value = "purchaseState") override val purchaseState: PurchaseState,
                       @b_2(value = "name") override val name: String? = null,
                       @b_2(value = "externalName") override val externalName: String? = null,
                       @b_2(value = "description") override val description: String? = null,
                       @b_2(value = "remoteId") override val remoteId: String? = null,
                       @b_2(value = "imageUrl") override val imageUrl: String? = null,
                       @b_2(value = "packageName") override val packageName: String? = null,
                       @b_2(value = "lastPurchase") override val lastPurchase: MotoPurchase? = null,
                       @b_2(value = "subscriptionFrequency") override val subscriptionFrequency: String? = null,
                       @b_2(value = "basePlanId") override val basePlanId: String? = null,): QueryProductDetailsParams.Product {
    /**
     * Each field is copied as is, except lastPurchase, which is rewrapped as a MotoPurchase so the
     * nested value is also concrete; a null purchase stays null.
     */
    constructor(product: QueryProductDetailsParams.Product):
            this(productId = product.productId,
                productType = product.productType,
                purchaseState = product.purchaseState,
                name = product.name,
                externalName = product.externalName,
                description = product.description,
                remoteId = product.remoteId,
                imageUrl = product.imageUrl,
                packageName = product.packageName,
                lastPurchase = product.lastPurchase?.let { MotoPurchase(it) },
                subscriptionFrequency = product.subscriptionFrequency,
                basePlanId = product.basePlanId,
    )

    // JSON form of the product, or the default representation if serialization fails
    override fun toString() = runCatching { gson.toJson(this) }.getOrNull() ?: super.toString()
    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents() = 0
    /**
     * The flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(ParcelExtensions) { parcel.writeJson(this@MotoProduct) }
    /**
     * Parcelable looks for a static CREATOR, which is why the companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<QueryProductDetailsParams.Product> {
        private val gson = f_2()

        /**
         * The safe cast returns null instead of throwing when readJson yields anything other than
         * a MotoProduct.
         */
        override fun createFromParcel(parcel: Parcel): QueryProductDetailsParams.Product? =
            with(ParcelExtensions) { parcel.readJson() } as? MotoProduct
        override fun newArray(size: Int) = arrayOfNulls<QueryProductDetailsParams.Product>(size)
    }
}
