/*
 * Holds the details of one purchasable item as an immutable value. The companion's invoke builds
 * it from a billing library SkuDetails by reading that object's original JSON. Instances cross
 * process boundaries as a Parcelable whose payload is their own JSON form, written with the
 * @SerializedName keys. The CREATOR companion rebuilds instances from a parcel and does the
 * conversion. It also holds the one Gson instance that toString uses.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.Gson

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.SkuDetails
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

import org.json.JSONObject

internal data class MotoSkuDetails(
    @SerializedName("introductoryPriceCycles")
    override val introductoryPriceCycles: Int,
    @SerializedName("introductoryPriceAmountMicros")
    override val introductoryPriceAmountMicros: Long,
    @SerializedName("priceAmountMicros")
    override val priceAmountMicros: Long,
    @SerializedName("description")
    override val description: String,
    @SerializedName("freeTrialPeriod")
    override val freeTrialPeriod: String,
    @SerializedName("iconUrl")
    override val iconUrl: String,
    @SerializedName("introductoryPrice")
    override val introductoryPrice: String,
    @SerializedName("introductoryPricePeriod")
    override val introductoryPricePeriod: String,
    @SerializedName("originalPrice")
    override val originalPrice: String,
    @SerializedName("price")
    override val price: String,
    @SerializedName("priceCurrencyCode")
    override val priceCurrencyCode: String,
    @SerializedName("sku")
    override val sku: String,
    @SerializedName("subscriptionPeriod")
    override val subscriptionPeriod: String,
    @SerializedName("title")
    override val title: String,
    @SerializedName("type")
    override val type: String,
    @SerializedName("originalPriceAmountMicros")
    override val originalPriceAmountMicros: Long,
    @SerializedName("offerType")
    override val offerType: Int,
    @SerializedName("offerId")
    override val offerId: String,
    @SerializedName("offerIdToken")
    override val offerIdToken: String,
    @SerializedName("packageName")
    override val packageName: String,
    @SerializedName("serializedDocId")
    override val serializedDocId: String,
    @SerializedName("skuDetailsToken")
    override val skuDetailsToken: String?
) : SkuDetails {

    // Zero says the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int = 0

    // The whole object goes out as a single JSON value, so createFromParcel must read it back with
    // the matching readJson for the two to stay in step.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    // Compares all 22 properties and returns false at the first mismatch; because of the
    // exact-type check, another SkuDetails implementation holding equal values is never equal to
    // this one.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MotoSkuDetails) return false

        if (introductoryPriceCycles != other.introductoryPriceCycles) return false
        if (introductoryPriceAmountMicros != other.introductoryPriceAmountMicros) return false
        if (priceAmountMicros != other.priceAmountMicros) return false
        if (description != other.description) return false
        if (freeTrialPeriod != other.freeTrialPeriod) return false
        if (iconUrl != other.iconUrl) return false
        if (introductoryPrice != other.introductoryPrice) return false
        if (introductoryPricePeriod != other.introductoryPricePeriod) return false
        if (originalPrice != other.originalPrice) return false
        if (price != other.price) return false
        if (priceCurrencyCode != other.priceCurrencyCode) return false
        if (sku != other.sku) return false
        if (subscriptionPeriod != other.subscriptionPeriod) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (originalPriceAmountMicros != other.originalPriceAmountMicros) return false
        if (offerType != other.offerType) return false
        if (offerId != other.offerId) return false
        if (offerIdToken != other.offerIdToken) return false
        if (packageName != other.packageName) return false
        if (serializedDocId != other.serializedDocId) return false
        if (skuDetailsToken != other.skuDetailsToken) return false

        return true
    }

    // Folds the same 22 properties with the multiply-by-31 step, so objects equal under equals get
    // equal hashes. A null skuDetailsToken contributes 0, offerType is added as is since it is
    // already an Int, and overflow simply wraps.
    override fun hashCode(): Int {
        var result = introductoryPriceCycles.hashCode()
        result = 31 * result + introductoryPriceAmountMicros.hashCode()
        result = 31 * result + priceAmountMicros.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + freeTrialPeriod.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + introductoryPrice.hashCode()
        result = 31 * result + introductoryPricePeriod.hashCode()
        result = 31 * result + originalPrice.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceCurrencyCode.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + subscriptionPeriod.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + originalPriceAmountMicros.hashCode()
        result = 31 * result + offerType
        result = 31 * result + offerId.hashCode()
        result = 31 * result + offerIdToken.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + serializedDocId.hashCode()
        result = 31 * result + skuDetailsToken.hashCode()
        return result
    }

    // JSON form of this object, falling back to the default form
    override fun toString(): String =
        gson.toJson(this) ?: super.toString()

    // Serves both as the Parcelable creator and as a factory, called as MotoSkuDetails(wrapped).
    internal companion object CREATOR : Parcelable.Creator<SkuDetails> {

        // Shared by the toString of every instance.
        private val gson = Gson()

        // The safe cast yields null when the decoded value is not a MotoSkuDetails.
        override fun createFromParcel(parcel: Parcel): SkuDetails? =
            parcel.readJson<SkuDetails>() as? MotoSkuDetails

        override fun newArray(size: Int): Array<SkuDetails?> =
            arrayOfNulls(size)

        // Reads the wrapped item's original JSON with the org.json opt getters, so a missing key
        // gives 0 for numbers and an empty string for text instead of throwing. Several source
        // keys differ from the names this class writes, such as price_amount_micros, productId for
        // sku, price_currency_code and serializedDocid.
        operator fun invoke(wrapped: com.android.billingclient.api.SkuDetails): MotoSkuDetails =
            with(JSONObject(wrapped.originalJson)) {
                // type and packageName come from the wrapped object's methods rather than its
                // JSON. skuDetailsToken comes from a reflective call, and any null or non-String
                // result from that call becomes null through the safe cast.
                MotoSkuDetails(
                    introductoryPriceCycles = optInt("introductoryPriceCycles"),
                    introductoryPriceAmountMicros = optLong("introductoryPriceAmountMicros"),
                    priceAmountMicros = optLong("price_amount_micros"),
                    description = optString("description"),
                    freeTrialPeriod = optString("freeTrialPeriod"),
                    iconUrl = optString("iconUrl"),
                    introductoryPrice = optString("introductoryPrice"),
                    introductoryPricePeriod = optString("introductoryPricePeriod"),
                    originalPrice = when {
                        // With no original_price key, a JSON holding only a price of "$0.99" gives
                        // an originalPrice of "$0.99" as well.
                        has("original_price") -> optString("original_price")
                        else -> optString("price")
                    },
                    price = optString("price"),
                    priceCurrencyCode = optString("price_currency_code"),
                    sku = optString("productId"),
                    subscriptionPeriod = optString("subscriptionPeriod"),
                    title = optString("title"),
                    type = wrapped.type,
                    originalPriceAmountMicros = when {
                        // Uses the same fallback for micros: without original_price_micros, a
                        // price_amount_micros of 990000 becomes an originalPriceAmountMicros of
                        // 990000.
                        has("original_price_micros") -> optLong("original_price_micros")
                        else -> optLong("price_amount_micros")
                    },
                    offerType = optInt("offer_type"),
                    offerId = optString("offer_id"),
                    offerIdToken = when {
                        // The camelCase key wins when it holds a non-empty value; otherwise the
                        // snake_case key is read, and if both are absent the result is an empty
                        // string.
                        optString("offerIdToken").isNotEmpty() -> optString("offerIdToken")
                        else -> optString("offer_id_token")
                    },
                    packageName = wrapped.zzd(),
                    serializedDocId = optString("serializedDocid"),
                    // looked up reflectively by its shrunk name in the billing library
                    skuDetailsToken = com.android.billingclient.api.SkuDetails::class.java
                        .getMethod("c")
                        .invoke(wrapped) as? String
                )
            }
    }
}
