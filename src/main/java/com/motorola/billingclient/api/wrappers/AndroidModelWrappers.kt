/*
 * Converts the app's billing models and params into Play Billing library objects (getAndroid) and
 * library objects back into the Moto model types (getMoto). Param objects are copied field by
 * field through the library builders. Product, offer, pricing-phase and user-choice details are
 * instead serialized with Gson and rebuilt through the target class's String constructor by
 * KClass.invoke, which yields null on failure. Reading library ProductDetails back pulls its JSON
 * out of toString() and parses it with Gson, falling back to a field-by-field copy when that
 * fails.
 */
package com.motorola.billingclient.api.wrappers

import com.google.gson.Gson as f_2

import android.text.TextUtils
import android.util.Log

import com.android.billingclient.api.SkuDetails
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
import com.android.billingclient.api.UserChoiceDetails as d_2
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
    /**
     * One shared Gson instance serializes every Moto model before reflective reconstruction, and
     * also parses product JSON extracted from toString().
     */
    private val gson = f_2()

    fun BillingFlowParams.ProductDetailsParams.getAndroid(): i_2 {
        val builder = i_2.newBuilder()
        // The details and the offer token are set only when non-null, so a details conversion that
        // returns null leaves product details unset on the builder.
        this.productDetails?.getAndroid()?.let { builder.setProductDetails(it) }
        this.offerToken?.let { builder.setOfferToken(it) }
        return builder.build()
    }

    fun QueryProductDetailsParams.Product.getAndroid(): y_2 =
        y_2.newBuilder().setProductId(productId).setProductType(productType).build()

    fun QueryProductDetailsParams.getAndroid(): z_2 =
        z_2.newBuilder().setProductList(productList.map { it.getAndroid() }).build()

    fun SkuDetailsParams.getAndroid(): D_2 =
        D_2.newBuilder().setType(skuType).setSkusList(ArrayList(skusList)).build()

    fun QueryPurchaseHistoryParams.getAndroid(): A_2 =
        A_2.newBuilder().setProductType(productType).build()

    fun QueryPurchasesParams.getAndroid(): C_2 =
        C_2.newBuilder().setProductType(productType).build()

    val QueryPurchasesParams.android: C_2
        @JvmName("androidOfPurchasesParams")
        get() = getAndroid()

    @JvmName("androidOfProductDetailsParams")
    fun getAndroid(params: QueryProductDetailsParams): z_2 = params.getAndroid()

    @JvmName("androidOfPurchaseHistoryParams")
    fun getAndroid(params: QueryPurchaseHistoryParams): A_2 = params.getAndroid()

    @JvmName("motoOfProductDetails")
    fun getMoto(details: v_2): MotoProductDetails = details.getMoto()

    fun AcknowledgePurchaseParams.getAndroid(): b_2 {
        // A null purchase token fails fast with IllegalArgumentException instead of reaching the
        // builder; ConsumeParams below follows the same rule.
        val token = purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        return b_2.newBuilder().setPurchaseToken(token).build()
    }

    fun ConsumeParams.getAndroid(): o_2 {
        val token = purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        return o_2.newBuilder().setPurchaseToken(token).build()
    }

    /**
     * All values come from MotoSubscriptionUpdateParams. Any other implementation yields null
     * identifiers and mode 0, and so fails the "must be provided" check below.
     */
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

        // At this point oldPurchaseToken holds the SKU token when one was set. Exactly one
        // identifier must be non-empty: token "abc" with id "" passes, while both set or both
        // null/empty throws.
        val hasOldPurchase = !TextUtils.isEmpty(oldPurchaseToken) || !TextUtils.isEmpty(null)
        val hasOriginalTransaction = !TextUtils.isEmpty(originalTransactionId)
        if (hasOldPurchase && hasOriginalTransaction) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        if (!hasOldPurchase && !hasOriginalTransaction) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }

        // Each identifier is passed to the builder only when it is non-null.
        val builder = k_2.newBuilder().setSubscriptionReplacementMode(mode)
        oldPurchaseToken?.let { builder.setOldPurchaseToken(it) }
        originalTransactionId?.let { builder.setOriginalExternalTransactionId(it) }
        return builder.build()
    }

    fun InAppMessageParams.getAndroid(): p_2 {
        val builder = p_2.newBuilder()
        // When showAllCategories is true, every category is added, and any listed ids are still
        // added one by one afterwards.
        if (showAllCategories) {
            builder.addAllInAppMessageCategoriesToShow()
        }
        for (categoryId in inAppMessageCategoryIds) {
            builder.addInAppMessageCategoryToShow(categoryId)
        }
        return builder.build()
    }

    fun MotoProductDetails.getAndroid(): v_2? {
        // Serializes to JSON and hands it to the library class's String constructor; the result is
        // null if that constructor rejects the JSON.
        return v_2::class.invoke(gson.toJson(this))
    }

    fun ProductDetails.getAndroid(): v_2? {
        // A MotoProductDetails converts directly. Any other ProductDetails is first copied into
        // one through its invoke factory, so it takes the same JSON path.
        return (this as? MotoProductDetails)?.getAndroid()
            ?: v_2::class.invoke(gson.toJson(MotoProductDetails.invoke(this)))
    }

    fun v_2.getMoto(): MotoProductDetails {
        // The raw JSON is only reachable through the toString() output
        val productDetailsJsonStringValue = "ProductDetails{jsonString='"
        val parsedJsonStringValue = "', parsedJson="
        // Takes the text between the two markers. If the prefix is missing, substringAfter returns
        // the whole string; a missing suffix keeps everything after the prefix. Gson may then fail
        // or return partial data.
        val jsonString = this.toString().substringBetween(
            productDetailsJsonStringValue,
            parsedJsonStringValue
        )
        // Parse errors are captured rather than thrown, so bad or truncated JSON falls through to
        // the field copy below.
        val kotlinResult = runCatching {
            gson.fromJson(
                jsonString,
                MotoProductDetails::class.java
            )
        }
        if (!kotlinResult.isFailure) {
            val pd = kotlinResult.getOrNull()
            Log.d(TAG, "Success parsing product details")
        }

        kotlinResult.exceptionOrNull()?.let {
            Log.e(TAG, "Failed to parse json $jsonString from $this. Using incomplete version")
        }

        var productDetails = if (kotlinResult.isFailure) null else kotlinResult.getOrNull()
        // This branch also runs when Gson returns null, which it does for an empty JSON string.
        if (productDetails == null) {
            val productId = this.productId
            val productType = this.productType
            val title = this.title
            val name = this.name
            val description = this.description
            // Each subscription offer is converted with the SubscriptionOfferDetails mapper below;
            // a null list becomes an empty mutable list.
            val subscriptionOfferDetails =
                this.subscriptionOfferDetails?.mapNotNull { it.getMoto() }?.toMutableList() ?: mutableListOf()
            val uno = this.oneTimePurchaseOfferDetails?.getMoto()
            val onetimePurchaseOfferDetailsList = this.oneTimePurchaseOfferDetails
            // The single one-time offer, if present, is wrapped into a list of zero or one
            // element, so the list field mirrors the single field.
            val mappedOnetimePurchaseOfferDetailsList =
                if (onetimePurchaseOfferDetailsList != null) arrayListOf(
                    onetimePurchaseOfferDetailsList
                ) else listOf()
            val otpodList = mappedOnetimePurchaseOfferDetailsList.map { it.getMoto() }

            productDetails = MotoProductDetails(
                productId = productId,
                type = productType,
                title = title,
                name = name,
                description = description,
                subscriptionOfferDetails = subscriptionOfferDetails,
                oneTimePurchaseOfferDetails = uno,
                oneTimePurchaseOfferDetailsList = otpodList
            )
        }

        return productDetails
    }

    fun MotoOneTimePurchaseOfferDetails.getAndroid(): r_2? {
        return r_2::class.invoke(gson.toJson(this))
    }

    /**
     * Only the three price fields come from the library object. The remaining arguments are fixed
     * values, so they are identical for every one-time offer.
     */
    fun r_2.getMoto(): MotoOneTimePurchaseOfferDetails {
        // Play Billing does not expose the offer token of a one-time offer
        return MotoOneTimePurchaseOfferDetails(
            formattedPrice, priceAmountMicros,
            priceCurrencyCode, "", "Invalid offer ID", 0
        )
    }

    // Rebuilds an instance through the class's single String constructor
    fun <T : Any> KClass<T>.invoke(string: String): T? {
        // qualifiedName is null for local or anonymous classes; the Java canonical name is used
        // instead and may itself be null in the log text.
        val classNameToReconstruct = this.qualifiedName ?: this.java.canonicalName
        // The String constructor is made accessible so non-public ones can be used. A class
        // without one throws NoSuchMethodException, which is caught and logged as a warning.
        val result = kotlin.runCatching { (this.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(string)) }
        result.exceptionOrNull()?.let {
            // An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException, so its cause is logged as an error instead.
            if (it is InvocationTargetException) {
                Log.e(TAG, "Error reconstructing $classNameToReconstruct from $string", it.cause ?: it)
            } else
                Log.w(TAG, "Could not reconstruct $classNameToReconstruct from $string", it)
        }
        if (!result.isFailure) Log.d(TAG, "Success constructing $classNameToReconstruct")

        // Any failure returns null, which is why every getAndroid built on this helper is
        // nullable.
        return if (result.isFailure) null else result.getOrNull()
    }

    fun AlternativeChoiceDetails.getAndroid(): d_2? {
        // Copies into MotoAlternativeChoiceDetails first so the Gson-to-constructor path can be
        // reused.
        return MotoAlternativeChoiceDetails.invoke(this).getAndroid()
    }

    fun s_2.getMoto(): MotoPricingPhase {
        return MotoPricingPhase.invoke(this)
    }

    fun MotoSubscriptionOfferDetails.getAndroid(): u_2? {
        return u_2::class.invoke(gson.toJson(this))
    }

    fun u_2.getMoto(): MotoSubscriptionOfferDetails {
        // The library offerToken is stored as offerIdToken, and the pricing phases go through the
        // PricingPhases mapper.
        return MotoSubscriptionOfferDetails(
            basePlanId = basePlanId,
            offerIdToken = offerToken,
            offerTags = offerTags,
            offerId = offerId,
            pricingPhases = pricingPhases.getMoto()
        )
    }

    fun t_2.getMoto(): List<MotoPricingPhase> {
        return pricingPhaseList.map { it.getMoto() }
    }

    fun MotoAlternativeChoiceDetails.getAndroid(): d_2? {
        return d_2::class.invoke(gson.toJson(this))
    }

    fun MotoPricingPhase.getAndroid(): s_2? {
        return s_2::class.invoke(gson.toJson(this))
    }

    /**
     * Builds JSON holding only productId and type, which the library's SkuDetails constructor
     * parses; it throws JSONException if parsing fails.
     */
    fun com.motorola.billingclient.api.SkuDetails.getAndroid(): SkuDetails {
        val json = JSONObject()
        json.put("productId", this.sku)
        json.put("type", this.type)
        return SkuDetails(json.toString())
    }

    /**
     * Example: "a[x]b".substringBetween("[", "]") gives "x"; a missing delimiter leaves that side
     * untrimmed.
     */
    fun String.substringBetween(prefix: String, suffix: String): String {
        return this.substringAfter(prefix).substringBefore(suffix)
    }
}
