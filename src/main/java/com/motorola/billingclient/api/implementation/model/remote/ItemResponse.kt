/*
 * Models one remote catalog item, with Gson mapping each field to the JSON key given by b_2, and
 * converts it into a QueryProductDetailsParams.Product that also carries the caller's product type
 * and last purchase.
 */
package com.motorola.billingclient.api.implementation.model.remote

import com.google.gson.annotations.SerializedName as b_2
import com.motorola.billingclient.api.Purchase
import com.motorola.billingclient.api.PurchaseState
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.api.implementation.repository.ProductType
import java.io.Serializable

data class ItemResponse(
    @b_2("id")
    val id: String,

    @b_2("productType")
    val productType: String,

    @b_2("name")
    val name: String? = null,

    @b_2("externalName")
    val externalName: String? = null,

    @b_2("description")
    val description: String? = null,

    @b_2("googlePlayId")
    val googlePlayId : String? = null,

    @b_2("imageUrl")
    val imageUrl: String? = null,

    @b_2("packageName")
    val packageName: String? = null,

    @b_2("subscriptionFrequency")
    val subscriptionFrequency: String? = null,

    @b_2("basePlanId")
    val basePlanId: String? = null
) : Serializable {
    /**
     * The productType argument, not the string field of the same name, sets the result's type; a
     * null purchase goes through as lastPurchase and into PurchaseState.fromInt.
     */
    fun toProduct(productType: ProductType, purchase: Purchase?): QueryProductDetailsParams.Product {
        return QueryProductDetailsParams.Product(
            productId = googlePlayId ?: id,
            productType = productType.type,
            purchaseState = PurchaseState.fromInt(purchase?.purchaseState),
            name = name,
            externalName = externalName,
            description = description,
            remoteId = id,
            imageUrl = imageUrl,
            packageName = packageName,
            lastPurchase = purchase,
            subscriptionFrequency = subscriptionFrequency,
            basePlanId = basePlanId
        )
    }
}
