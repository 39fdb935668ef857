/*
 * Wraps a purchase as an immutable value that meets the library's Purchase interface and can be
 * passed as a Parcelable. Instances come from three paths: the copy constructor for any Purchase,
 * the companion's invoke, which rebuilds fields from a Play Billing purchase and its raw JSON, and
 * createFromParcel. Parcel writes go through writeJson and reads through readJson. toString uses
 * the companion's shared Gson.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson as Gson

import com.google.gson.annotations.SerializedName as SerializedName

import org.json.JSONObject
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.motorola.billingclient.api.AccountIdentifiers
import com.motorola.billingclient.api.Purchase
import com.motorola.billingclient.api.PurchaseState
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionStatus
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

/**
 * Each property's SerializedName matches its own name, so the JSON keys Gson uses stay fixed even
 * if a property is renamed.
 */
data class MotoPurchase(
    @SerializedName("originalJson") override val originalJson: String?,
    @SerializedName("signature") override val signature: String?,
    @SerializedName("isAcknowledged") override val isAcknowledged: Boolean,
    @SerializedName("isAutoRenewing") override val isAutoRenewing: Boolean,
    @SerializedName("developerPayload") override val developerPayload: String,
    @SerializedName("orderId") override val orderId: String?,
    @SerializedName("packageName") override val packageName: String,
    @SerializedName("purchaseToken") override val purchaseToken: String,
    @SerializedName("skus") override val skus: List<String>,
    @SerializedName("products") override val products: List<String>,
    @SerializedName("quantity") override val quantity: Int,
    @SerializedName("purchaseTime") override val purchaseTime: Long,
    @SerializedName("purchaseState") override val purchaseState: Int,
    @SerializedName("accountIdentifiers") override val accountIdentifiers: AccountIdentifiers?,
) : Purchase, Parcelable {
    /**
     * Copies every property of another Purchase, turning any implementation into this parcelable
     * class; the lists and account identifiers are passed by reference, not deep-copied.
     */
    constructor(purchase: Purchase) : this(
        purchase.originalJson,
        purchase.signature,
        purchase.isAcknowledged,
        purchase.isAutoRenewing,
        purchase.developerPayload,
        purchase.orderId,
        purchase.packageName,
        purchase.purchaseToken,
        purchase.skus,
        purchase.products,
        purchase.quantity,
        purchase.purchaseTime,
        purchase.purchaseState,
        purchase.accountIdentifiers,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole object goes through writeJson and flags are ignored, so createFromParcel must
        // read it back with readJson.
        parcel.writeJson(this)
    }

    override fun toString(): String {
        // If Gson throws or returns null, this falls back to Any's default string instead of
        // failing.
        return runCatching {
            gson.toJson(this)
        }.getOrNull() ?: super.toString()
    }

    companion object CREATOR : Parcelable.Creator<Purchase> {
        private val gson = Gson()

        operator fun invoke(
            wrapped: com.android.billingclient.api.Purchase,
            status: SubscriptionStatus? = null
        ): MotoPurchase {
            // A malformed original JSON string throws JSONException out of invoke, because nothing
            // here catches it.
            val json = JSONObject(wrapped.originalJson)
            val accountId = json.optString("obfuscatedAccountId")
            val profileId = json.optString("obfuscatedProfileId")
            // Signature, token, skus and products come from the wrapped object, and the rest comes
            // from JSON with defaults. For example, JSON without acknowledged, quantity or orderId
            // gives isAcknowledged true, quantity 1 and a null orderId.
            return MotoPurchase(
                wrapped.originalJson,
                wrapped.signature,
                json.optBoolean("acknowledged", true),
                json.optBoolean("autoRenewing"),
                json.optString("developerPayload"),
                json.optString("orderId").takeUnless { TextUtils.isEmpty(it) },
                json.optString("packageName"),
                wrapped.purchaseToken,
                wrapped.skus,
                wrapped.products,
                json.optInt("quantity", 1),
                json.optLong("purchaseTime"),
                // The subscription status wins; otherwise a raw state of 4 maps to 2, anything else to 1.
                (PurchaseState.fromSubscriptionStatus(status)?.purchaseState
                    ?: if (json.optInt(
                            "purchaseState",
                            1
                        ) == 4
                    ) 2 else 1),
                if (accountId == null && profileId == null) null else MotoAccountIdentifiers(obfuscatedAccountId = accountId, obfuscatedProfileId = profileId)
            )
        }

        override fun createFromParcel(parcel: Parcel): Purchase? {
            // A parcel whose content does not read back as a MotoPurchase yields null rather than
            // throwing.
            return parcel.readJson<Purchase>() as? MotoPurchase
        }

        override fun newArray(size: Int): Array<Purchase?> {
            return arrayOfNulls(size)
        }
    }
}
