/*
 * Models a billing product (ID, type, texts, offer details and optional store metadata) as a
 * Gson-annotated data class that implements ProductDetails and Parcelable. The interface getters
 * return the fields as they are, while last purchase and purchase state are derived from
 * originalProducts. Instances come from JSON, from the primary constructor, or from
 * CREATOR.invoke, which converts any ProductDetails into this type. Parcelling and toString both
 * go through JSON, and toString uses the one Gson instance held in the companion.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson as f_2

import com.google.gson.annotations.SerializedName as b_2


import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.PurchaseState
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

data class MotoProductDetails(
    @b_2("productId") @JvmField val productId: String,
    @b_2("type") @JvmField val type: String,
    @b_2("title") @JvmField val title: String,
    @b_2("name") @JvmField val name: String,
    @b_2("description") @JvmField val description: String,
    @b_2("subscriptionOfferDetails") @JvmField val subscriptionOfferDetails: List<MotoSubscriptionOfferDetails>? = null,
    @b_2("oneTimePurchaseOfferDetails") @JvmField val oneTimePurchaseOfferDetails: MotoOneTimePurchaseOfferDetails? = null,
    @b_2("oneTimePurchaseOfferDetailsList") val oneTimePurchaseOfferDetailsList: List<MotoOneTimePurchaseOfferDetails>? = null,
    @b_2("packageDisplayName") val packageDisplayName: String? = null,
    @b_2("iconUrl") val iconUrl: String? = null,
    @b_2("skuDetailsToken") val skuDetailsToken: String? = null,
    @b_2("serializedDocid") val serializedDocid: String? = null,
    @b_2("originalProducts") @JvmField var originalProducts: List<MotoProduct>? = null,
) : ProductDetails {

    override fun getProductId() = productId

    override fun getProductType() = type

    override fun getTitle() = title

    override fun getName() = name

    override fun getDescription() = description

    override fun getSubscriptionOfferDetails() = subscriptionOfferDetails

    override fun getOneTimePurchaseOfferDetails() = oneTimePurchaseOfferDetails

    // First non-null last purchase among the original products
    override fun getLastPurchase() =
        originalProducts?.fold<MotoProduct, MotoPurchase?>(null) { lastPurchase, motoProduct ->
            lastPurchase ?: motoProduct.lastPurchase
        }

    /**
     * MotoProduct must be a subtype of QueryProductDetailsParams.Product for this to compile, so
     * the list is returned unchanged, null included.
     */
    override fun getOriginalProducts(): List<QueryProductDetailsParams.Product>? = originalProducts

    /**
     * Uses the derived last purchase, so fromInt receives null when originalProducts is null or
     * empty or none of its products has a purchase.
     */
    override fun getPurchaseState(): PurchaseState = PurchaseState.fromInt(this.lastPurchase?.purchaseState)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MotoProductDetails) return false

        if (productId != other.productId) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (subscriptionOfferDetails != other.subscriptionOfferDetails) return false
        if (oneTimePurchaseOfferDetails != other.oneTimePurchaseOfferDetails) return false
        if (oneTimePurchaseOfferDetailsList != other.oneTimePurchaseOfferDetailsList) return false
        if (packageDisplayName != other.packageDisplayName) return false
        if (iconUrl != other.iconUrl) return false
        if (skuDetailsToken != other.skuDetailsToken) return false
        if (serializedDocid != other.serializedDocid) return false
        if (originalProducts != other.originalProducts) return false

        return true
    }

    /**
     * Combines the same 13 fields that equals compares, multiplying by 31 at each step, so equal
     * objects hash alike; a null field adds 0 before the next multiplication.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (subscriptionOfferDetails?.hashCode() ?: 0)
        result = 31 * result + (oneTimePurchaseOfferDetails?.hashCode() ?: 0)
        result = 31 * result + (oneTimePurchaseOfferDetailsList?.hashCode() ?: 0)
        result = 31 * result + (packageDisplayName?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (skuDetailsToken?.hashCode() ?: 0)
        result = 31 * result + (serializedDocid?.hashCode() ?: 0)
        result = 31 * result + (originalProducts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Gson serializes every field under its @SerializedName key, so the result is JSON rather
        // than the usual data class text.
        return gson.toJson(this) ?: super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<MotoProductDetails> {
        private val gson = f_2()

        /**
         * Offer entries that already are Moto types are reused and the rest are wrapped by their
         * Moto conversions. A null description becomes "". Fields not passed here, such as the
         * offer list, icon URL and originalProducts, keep their null defaults.
         */
        fun invoke(details: ProductDetails) = MotoProductDetails(
            productId = details.productId,
            type = details.productType,
            title = details.title,
            name = details.name,
            description = details.description ?: "",
            subscriptionOfferDetails = details.subscriptionOfferDetails
                ?.map { it as? MotoSubscriptionOfferDetails ?: MotoSubscriptionOfferDetails.invoke(it) }
                ?.toList(),
            oneTimePurchaseOfferDetails = details.oneTimePurchaseOfferDetails?.run {
                this as? MotoOneTimePurchaseOfferDetails ?: MotoOneTimePurchaseOfferDetails(this)
            },
        )

        /**
         * Casts whatever readJson decodes; a value that is not a MotoProductDetails gives null
         * instead of an exception.
         */
        override fun createFromParcel(
            parcel: Parcel,
        ): MotoProductDetails? = parcel.readJson() as? MotoProductDetails

        override fun newArray(size: Int): Array<out MotoProductDetails?> = kotlin.arrayOfNulls(size)
    }
}
