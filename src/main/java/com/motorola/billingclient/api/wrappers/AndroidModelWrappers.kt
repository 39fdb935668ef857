package com.motorola.billingclient.api.wrappers

import com.google.gson.Gson as f_2

import android.text.TextUtils
import android.util.Log

import com.android.billingclient.api.SkuDetails
import com.google.android.gms.internal.play_billing.zzu
import com.motorola.billingclient.api.AcknowledgePurchaseParams
import com.motorola.billingclient.api.AlternativeChoiceDetails
import com.motorola.billingclient.api.BillingFlowParams
import com.motorola.billingclient.api.ConsumeParams
import com.motorola.billingclient.api.InAppMessageParams
import com.motorola.billingclient.api.ProductDetails
import com.motorola.billingclient.api.QueryProductDetailsParams
import com.motorola.billingclient.api.QueryPurchaseHistoryParams
import com.motorola.billingclient.api.QueryPurchasesParams
import com.motorola.billingclient.api.SkuDetailsParams
import com.motorola.billingclient.api.implementation.model.MotoAlternativeChoiceDetails
import com.motorola.billingclient.api.implementation.model.MotoOneTimePurchaseOfferDetails
import com.motorola.billingclient.api.implementation.model.MotoPricingPhase
import com.motorola.billingclient.api.implementation.model.MotoProductDetails
import com.motorola.billingclient.api.implementation.model.MotoSubscriptionOfferDetails
import com.motorola.billingclient.api.implementation.model.MotoSubscriptionUpdateParams

import java.lang.reflect.InvocationTargetException

import kotlin.reflect.KClass

import org.json.JSONObject

import com.android.billingclient.api.QueryPurchaseHistoryParams as A_2
import com.android.billingclient.api.QueryPurchaseHistoryParams.Builder as B_2
import com.android.billingclient.api.QueryPurchasesParams as C_2
import com.android.billingclient.api.SkuDetailsParams as D_2
import com.android.billingclient.api.AcknowledgePurchaseParams as b_2
import com.android.billingclient.api.AlternativeChoiceDetails as d_2
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams as i_2
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams as k_2
import com.android.billingclient.api.ConsumeParams as o_2
import com.android.billingclient.api.InAppMessageParams as p_2
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails as r_2
import com.android.billingclient.api.ProductDetails.PricingPhase as s_2
import com.android.billingclient.api.ProductDetails.PricingPhases as t_2
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails as u_2
import com.android.billingclient.api.ProductDetails as v_2
import com.android.billingclient.api.QueryProductDetailsParams.Product as y_2
import com.android.billingclient.api.QueryProductDetailsParams as z_2

object AndroidModelWrappers {

    private const val TAG = "AndroidModelWrappers"
    private val gson = f_2()

    fun BillingFlowParams.ProductDetailsParams.getAndroid(): i_2 {
        val builder = b3.a().apply {
            this@getAndroid.offerToken?.let { i = it }
            this@getAndroid.productDetails?.getAndroid()?.let {
                h = it
                if (it.a() != null) {
                    i = it.a()!!.d
                }
            }
        }

        if (builder.h == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        if (builder.i == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams.")
        }
        return i_2(builder)
    }

    fun QueryProductDetailsParams.Product.getAndroid(): y_2 {
        with(l0.i_2()) {
            b = productType
            a = productId
            if ("first_party" == b) {
                throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
            }
            if (a == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            if (b == null) {
                throw IllegalArgumentException("Product type must be provided.")
            }
            return y_2(this)
        }
    }

    fun QueryProductDetailsParams.getAndroid(): z_2 {
        val builder = B5.c_2()
        val products = productList.map { it.getAndroid() }
        if (products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String>()
        for (product in products) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        builder.g = zzu.k(products)
        return z_2(builder)
    }

    fun SkuDetailsParams.getAndroid(): D_2 {
        val type = skuType
        val skus = ArrayList(skusList)
        if (type == null) {
            throw IllegalArgumentException("SKU type must be set")
        }

        val builder = D_2()
        builder.a = type
        builder.b = skus

        return builder
    }

    fun QueryPurchaseHistoryParams.getAndroid(): A_2 {
        val builder = B5.d_2()
        builder.g = productType
        if (builder.g == null) {
            throw IllegalArgumentException("Product type must be set")
        }
        return A_2(builder)
    }

    fun QueryPurchasesParams.getAndroid(): C_2 {
        val builder = B_2()
        builder.a = productType
        if (builder.a == null) {
            throw IllegalArgumentException("Product type must be set")
        }
        return C_2(builder)
    }

    fun AcknowledgePurchaseParams.getAndroid(): b_2 {
        val token = purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val builder = b_2()

        builder.a = token

        return builder
    }

    fun ConsumeParams.getAndroid(): o_2 {
        val token = purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        val builder = o_2()

        builder.a = token

        return builder
    }

    fun BillingFlowParams.SubscriptionUpdateParams.getAndroid(): k_2 {
        var oldPurchaseToken =
            (this as? MotoSubscriptionUpdateParams).let { it?.oldPurchaseToken }
        val originalTransactionId =
            (this as? MotoSubscriptionUpdateParams).let { it?.originalExternalTransactionId }
        val mode =
            (this as? MotoSubscriptionUpdateParams).let { it?.subscriptionReplacementMode }?.toInt()
                ?: 0
        var prorationMode =
            (this as? MotoSubscriptionUpdateParams).let { it?.replaceProrationMode }?.toInt() ?: 0

        (this as? MotoSubscriptionUpdateParams)?.oldSkuPurchaseToken?.let { oldPurchaseToken = it }
        (this as? MotoSubscriptionUpdateParams)?.replaceSkusProrationMode?.let { prorationMode = it.toInt() }

        val hasOldPurchase = !TextUtils.isEmpty(oldPurchaseToken) || !TextUtils.isEmpty(null)
        val hasOriginalTransaction = !TextUtils.isEmpty(originalTransactionId)
        if (hasOldPurchase && hasOriginalTransaction) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        if (!hasOldPurchase && !hasOriginalTransaction) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }

        val builder = k_2()
        builder.a = oldPurchaseToken
        builder.c = prorationMode
        builder.d = mode
        builder.b = originalTransactionId

        return builder
    }

    fun InAppMessageParams.getAndroid(): p_2 {
        val builder = z5.u_2(1)
        @Suppress("UNCHECKED_CAST")
        val categories = builder.h as MutableSet<Int>
        if (showAllCategories) {
            categories.add(2)
        }
        for (categoryId in inAppMessageCategoryIds) {
            categories.add(categoryId)
        }

        return p_2(categories)
    }

    fun MotoProductDetails.getAndroid(): v_2? {
        return v_2::class.invoke(gson.g(this))
    }

    fun ProductDetails.getAndroid(): v_2? {
        return (this as? MotoProductDetails)?.getAndroid()
            ?: v_2::class.invoke(gson.g(MotoProductDetails.invoke(this)))
    }

    fun v_2.getMoto(): MotoProductDetails {
        // The raw JSON is only reachable through the toString() output
        val productDetailsJsonStringValue = "ProductDetails{jsonString='"
        val parsedJsonStringValue = "', parsedJson="
        val jsonString = this.toString().substringBetween(
            productDetailsJsonStringValue,
            parsedJsonStringValue
        )
        val kotlinResult = runCatching {
            gson.b(
                MotoProductDetails::class.java,
                jsonString
            ) as MotoProductDetails
        }
        if (!kotlinResult.isFailure) {
            val pd = kotlinResult.getOrNull()
            Log.d(TAG, "Success parsing product details")
        }

        kotlinResult.exceptionOrNull()?.let {
            Log.e(TAG, "Failed to parse json $jsonString from $this. Using incomplete version")
        }

        var productDetails = if (kotlinResult.isFailure) null else kotlinResult.getOrNull()
        if (productDetails == null) {
            val productId = this.c
            val productType = this.d
            val title = this.e
            val name = this.f
            val description = this.g
            val subscriptionOfferDetails =
                this.j?.mapNotNull { it.getMoto() }?.toMutableList() ?: mutableListOf()
            val uno = this.a()?.getMoto()
            val onetimePurchaseOfferDetailsList = this.a()
            val mappedOnetimePurchaseOfferDetailsList =
                if (onetimePurchaseOfferDetailsList != null) arrayListOf(
                    onetimePurchaseOfferDetailsList
                ) else listOf()
            val otpodList = mappedOnetimePurchaseOfferDetailsList.map { it.getMoto() }

            productDetails = MotoProductDetails(
                productId = productId,
                productType = productType,
                title = title,
                name = name,
                description = description,
                subscriptionOfferDetails = subscriptionOfferDetails,
                oneTimePurchaseOfferDetails = uno,
                onetimePurchaseOfferDetailsList = otpodList
            )
        }

        return productDetails
    }

    fun MotoOneTimePurchaseOfferDetails.getAndroid(): r_2? {
        return r_2::class.invoke(gson.g(this))
    }

    fun r_2.getMoto(): MotoOneTimePurchaseOfferDetails {
        return MotoOneTimePurchaseOfferDetails(
            this.a, this.b,
            this.c, this.d, "Invalid offer ID", 0
        )
    }

    // Rebuilds an instance through the class's single String constructor
    fun <T : Any> KClass<T>.invoke(string: String): T? {
        val classNameToReconstruct = this.qualifiedName ?: this.java.canonicalName
        val result = kotlin.runCatching { (this.java.getDeclaredConstructor(String::class.java).newInstance(string)) }
        result.exceptionOrNull()?.let {
            if (it is InvocationTargetException) {
                Log.e(TAG, "Error reconstructing $classNameToReconstruct from $string", it.cause ?: it)
            } else
                Log.w(TAG, "Could not reconstruct $classNameToReconstruct from $string", it)
        }
        if (!result.isFailure) Log.d(TAG, "Success constructing $classNameToReconstruct")

        return if (result.isFailure) null else result.getOrNull()
    }

    fun AlternativeChoiceDetails.getAndroid(): d_2? {
        return MotoAlternativeChoiceDetails.invoke(this).getAndroid()
    }

    fun s_2.getMoto(): MotoPricingPhase {
        return MotoPricingPhase.invoke(this)
    }

    fun MotoSubscriptionOfferDetails.getAndroid(): u_2? {
        return u_2::class.invoke(gson.g(this))
    }

    fun u_2.getMoto(): MotoSubscriptionOfferDetails {
        return MotoSubscriptionOfferDetails.invoke(
            this.a,
            this.c,
            this.e,
            this.d.getMoto(),
            offerId = this.b
        )
    }

    fun t_2.getMoto(): List<MotoPricingPhase> {
        return this.a.map { it.getMoto() }
    }

    fun MotoAlternativeChoiceDetails.getAndroid(): d_2? {
        return d_2::class.invoke(gson.g(this))
    }

    fun MotoPricingPhase.getAndroid(): s_2? {
        return s_2::class.invoke(gson.g(this))
    }

    fun com.motorola.billingclient.api.SkuDetails.getAndroid(): SkuDetails {
        val json = JSONObject()
        json.put("productId", this.sku)
        json.put("type", this.type)
        return SkuDetails(json.toString())
    }

    fun String.substringBetween(prefix: String, suffix: String): String {
        return this.substringAfter(prefix).substringBefore(suffix)
    }
}
