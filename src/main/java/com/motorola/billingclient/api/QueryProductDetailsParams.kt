/*
 * Defines the public shape of a product-details query: a list of products, each carrying identity,
 * type, purchase state and optional descriptive and purchase data. Companion factories and
 * builders hide the implementation classes, so callers receive MotoQueryProductDetailsParams,
 * MotoProduct or MotoProductBuilder instances only through the interface types. Both levels are
 * Parcelable so they can be written to and read from a Parcel.
 */
package com.motorola.billingclient.api

import android.os.Parcelable
import com.motorola.billingclient.api.implementation.builder.MotoProductBuilder
import com.motorola.billingclient.api.implementation.model.MotoProduct
import com.motorola.billingclient.api.implementation.model.MotoPurchase

/**
 * Represents the data object required to query details of product/subscription from the billing
 * library.
 *
 * @see QueryProductDetailsParams.newBuilder
 */
interface QueryProductDetailsParams : Parcelable {

    val productList: List<Product>

    /**
     * Only productId, productType and purchaseState are required; every other property may be
     * null.
     */
    interface Product : Parcelable {
        val productId: String
        val productType: String
        val purchaseState: PurchaseState
        val name: String?
        val externalName: String?
        val description: String?
        val packageName: String?
        val remoteId: String?
        val imageUrl: String?
        val lastPurchase: Purchase?
        val basePlanId: String?
        val subscriptionFrequency: String?

        fun component1(): String = productId
        // Together with component1 above, these operators allow destructuring of up to nine
        // values; lastPurchase, basePlanId and subscriptionFrequency cannot be reached this way.
        fun component2(): String = productType
        fun component3(): PurchaseState = purchaseState
        fun component4(): String? = name
        fun component5(): String? = externalName
        fun component6(): String? = description
        // From here the order departs from the property order: position seven is remoteId, eight
        // imageUrl and nine packageName, so val (a, b, c, d, e, f, g) = product puts remoteId in
        // g.
        fun component7(): String? = remoteId
        fun component8(): String? = imageUrl
        fun component9(): String? = packageName

        interface Builder {

            fun setProductId(productId: String): Builder

            fun setProductType(productType: String): Builder

            fun setPurchaseState(purchaseState: PurchaseState): Builder

            fun setName(name: String?): Builder

            fun setExternalName(externalName: String?): Builder

            fun setDescription(description: String?): Builder

            fun setPackageName(packageName: String?): Builder

            fun setRemoteId(remoteId: String?): Builder

            fun setImageUrl(imageUrl: String?): Builder

            fun setLastPurchase(purchase: Purchase?): Builder

            fun setBasePlanId(basePlanId: String?): Builder

            fun setSubscriptionFrequency(subscriptionFrequency: String?): Builder

            fun build(): Product
        }

        companion object Companion_2 {
            /**
             * A missing remoteId takes the productId, so Product("sku1", type, state).remoteId is
             * "sku1", and a given lastPurchase is wrapped in a new MotoPurchase rather than stored
             * as passed.
             */
            operator fun invoke(
                productId: String,
                productType: String,
                purchaseState: PurchaseState,
                name: String? = null,
                externalName: String? = null,
                description: String? = null,
                remoteId: String? = null,
                imageUrl: String? = null,
                packageName: String? = null,
                lastPurchase: Purchase? = null,
                basePlanId: String? = null,
                subscriptionFrequency: String? = null
            ): Product = MotoProduct(
                productId = productId,
                productType = productType,
                purchaseState = purchaseState,
                name = name,
                externalName = externalName,
                description = description,
                remoteId = remoteId ?: productId,
                imageUrl = imageUrl,
                packageName = packageName,
                lastPurchase = lastPurchase?.let { MotoPurchase(it) },
                basePlanId = basePlanId,
                subscriptionFrequency = subscriptionFrequency
            )

            /**
             * JvmStatic lets Java callers write QueryProductDetailsParams.Product.newBuilder()
             * without naming Companion_2.
             */
            @JvmStatic
            fun newBuilder(): Builder = MotoProductBuilder()
        }
    }

    interface Builder {

        /**
         * Sets the list of products for which the details are requested.
         *
         * @param productList The [QueryProductDetailsParams.Product]s to query.
         *
         * @see [QueryProductDetailsParams.Product]
         * @see [QueryProductDetailsParams.Product.newBuilder]
         */
        fun setProductList(productList: List<Product>): Builder

        /**
         * Builds the params object with the given parameters.
         */
        fun build(): QueryProductDetailsParams
    }

    companion object {
        /**
         * Lets Kotlin callers write QueryProductDetailsParams(list) as if calling a constructor.
         */
        operator fun invoke(productList: List<Product>): QueryProductDetailsParams =
            MotoQueryProductDetailsParams(productList)

        @JvmStatic
        fun newBuilder(): Builder {
            return object : Builder {
                /**
                 * Starts empty, so build() without setProductList yields params with no products.
                 */
                var productList: List<Product> = emptyList()

                /**
                 * apply returns this same builder so calls can chain; a later call replaces the
                 * earlier list.
                 */
                override fun setProductList(productList: List<Product>): Builder = apply {
                    this.productList = productList
                }

                /**
                 * Each call creates a new params object from the list held at that moment, so the
                 * builder can be reused.
                 */
                override fun build(): QueryProductDetailsParams {
                    return QueryProductDetailsParams(
                        productList = this.productList
                    )
                }
            }
        }
    }
}
