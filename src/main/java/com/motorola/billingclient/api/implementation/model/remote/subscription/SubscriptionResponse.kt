/*
 * Maps a subscription record between its JSON wire form and the billing client's domain objects.
 * Gson fills SubscriptionResponse from JSON, and a secondary constructor builds one from a
 * MotoSubscription, turning its dates into strings with the shared date pattern. toMotoPurchase
 * and toMotoPurchaseHistoryItem go the other way. They reserialize the whole response as the
 * purchase's JSON, parse updatedAt into epoch milliseconds, and use SubscriptionStatus to derive
 * renewal, acknowledgement and purchase state.
 */
package com.motorola.billingclient.api.implementation.model.remote.subscription

import android.util.Log

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.implementation.model.MotoAccountIdentifiers
import com.motorola.billingclient.api.PurchaseState
import com.motorola.billingclient.api.implementation.model.MotoPurchase
import com.motorola.billingclient.api.implementation.model.MotoPurchaseHistoryRecord
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionAccountHoldResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionGracePeriodResponse
import com.motorola.billingclient.api.implementation.model.remote.subscription.metadata.SubscriptionPriceResponse
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoSubscription

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every field is nullable with a null default, so any of them may be absent; the four date fields
 * stay as strings until parseDate reads them.
 */
data class SubscriptionResponse(
    @SerializedName("paymentSystem") val paymentSystem: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("purchaseToken") val purchaseToken: String? = null,
    @SerializedName("obfuscatedExternalAccountId") val obfuscatedExternalAccountId: String? = null,
    @SerializedName("packageName") val packageName: String? = null,
    @SerializedName("subscriptionId") val subscriptionId: String? = null,
    @SerializedName("basePlanId") val basePlanId: String? = null,
    @SerializedName("offerId") val offerId: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("expiryDate") val expiryDate: String? = null,
    @SerializedName("purchaseDate") val purchaseDate: String? = null,
    @SerializedName("price") val price: SubscriptionPriceResponse? = null,
    @SerializedName("gracePeriod") val gracePeriod: SubscriptionGracePeriodResponse? = null,
    @SerializedName("accountHold") val accountHold: SubscriptionAccountHoldResponse? = null
) {
    companion object {
        private const val TAG = "InventoryApi"
        private val gson = Gson()

        /**
         * Each access builds a new SimpleDateFormat, so no instance is shared between callers. The
         * trailing Z is quoted, so it is matched as literal text and the time is read in the
         * default time zone rather than UTC.
         */
        val dateFormat: SimpleDateFormat
            get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())

        /**
         * Any parse exception becomes a debug log and a null result; for example, a string lacking
         * the milliseconds part does not match the pattern and yields null.
         */
        fun parseDate(dateString: String): Date? = runCatching {
            dateFormat.parse(dateString)
        }.onFailure {
            Log.d(TAG, "Could not parse $dateString as date string.")
        }.getOrNull()
    }

    /**
     * Null dates and null nested objects stay null. The other dates are written in the same
     * pattern that parseDate reads, so converting back keeps millisecond precision.
     */
    constructor(subscription: MotoSubscription) : this(
        paymentSystem = subscription.paymentSystem,
        status = subscription.status,
        orderId = subscription.orderId,
        purchaseToken = subscription.purchaseToken,
        obfuscatedExternalAccountId = subscription.obfuscatedExternalAccountId,
        packageName = subscription.packageName,
        subscriptionId = subscription.subscriptionId,
        basePlanId = subscription.basePlanId,
        offerId = subscription.offerId,
        createdAt = subscription.createdAt?.let { dateFormat.format(it) },
        updatedAt = subscription.updatedAt?.let { dateFormat.format(it) },
        expiryDate = subscription.expiryDate?.let { dateFormat.format(it) },
        purchaseDate = subscription.purchaseDate?.let { dateFormat.format(it) },
        price = subscription.price?.let { SubscriptionPriceResponse(it) },
        gracePeriod = subscription.gracePeriod?.let { SubscriptionGracePeriodResponse(it) },
        accountHold = subscription.accountHold?.let { SubscriptionAccountHoldResponse(it) }
    )

    /**
     * Returns null when packageName, purchaseToken or a parseable updatedAt is missing, and the
     * purchase time comes from updatedAt, not createdAt. ACTIVE yields acknowledged and
     * auto-renewing, IN_GRACE_PERIOD yields auto-renewing only, and any other or unrecognized
     * status yields neither. Purchase state falls back to UNSPECIFIED_STATE when no mapping is
     * found.
     */
    fun toMotoPurchase(): MotoPurchase? {
        val status = SubscriptionStatus(this.status)
        val orderData = gson.toJson(this) ?: return null
        val packageName = packageName ?: return null
        val token = purchaseToken ?: return null
        val createdAt = updatedAt?.let { parseDate(it) }?.time ?: return null
        val isAutoRenewing = status in listOf(SubscriptionStatus.ACTIVE, SubscriptionStatus.IN_GRACE_PERIOD)
        val isAcknowledged = status == SubscriptionStatus.ACTIVE
        // The serialized response is passed both as the first argument and as the original JSON.
        return MotoPurchase(
            orderData,
            null,
            isAcknowledged,
            isAutoRenewing,
            orderData,
            orderId,
            packageName,
            token,
            subscriptionId?.let { listOf(it) } ?: emptyList(),
            subscriptionId?.let { listOf(it) } ?: emptyList(),
            1,
            createdAt,
            PurchaseState.fromSubscriptionStatus(status)?.purchaseState ?: PurchaseState.UNSPECIFIED_STATE.purchaseState,
            MotoAccountIdentifiers(
                obfuscatedAccountId = obfuscatedExternalAccountId,
                obfuscatedProfileId = ""
            )
        )
    }

    /**
     * Uses the same null rules as toMotoPurchase, except that packageName is not required; the
     * record has no signature and an empty developer payload.
     */
    fun toMotoPurchaseHistoryItem(): MotoPurchaseHistoryRecord? {
        val orderData = gson.toJson(this) ?: return null
        val token = purchaseToken ?: return null
        val createdAt = updatedAt?.let { parseDate(it) }?.time ?: return null
        return MotoPurchaseHistoryRecord(
            originalJson = orderData,
            developerPayload = "",
            skus = subscriptionId?.let { listOf(it) } ?: emptyList(),
            products = subscriptionId?.let { listOf(it) } ?: emptyList(),
            quantity = 1,
            purchaseTime = createdAt,
            purchaseToken = token,
            signature = null
        )
    }
}
