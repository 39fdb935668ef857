/*
 * Holds one purchase-history entry in the library's own form so it can be parcelled. The
 * companion's invoke builds it from a Play Billing history record: it takes signature, skus,
 * products and token from that object, and quantity, time and payload from its raw JSON. The
 * parcel round trip goes through writeJson and readJson.
 */
package com.motorola.billingclient.api.implementation.model

import com.google.gson.annotations.SerializedName as SerializedName

import org.json.JSONObject
import android.os.Parcel
import android.os.Parcelable

import com.motorola.billingclient.api.PurchaseHistoryRecord
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

data class MotoPurchaseHistoryRecord(
    @SerializedName("originalJson") override val originalJson: String,
    @SerializedName("signature") override val signature: String?,
    @SerializedName("skus") override val skus: List<String>,
    @SerializedName("products") override val products: List<String>,
    @SerializedName("quantity") override val quantity: Int,
    @SerializedName("purchaseTime") override val purchaseTime: Long,
    @SerializedName("developerPayload") override val developerPayload: String,
    @SerializedName("purchaseToken") override val purchaseToken: String
) : PurchaseHistoryRecord, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    /**
     * The creator is typed to the PurchaseHistoryRecord interface, so newArray returns
     * interface-typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<PurchaseHistoryRecord> {
        operator fun invoke(
            wrapped: com.android.billingclient.api.PurchaseHistoryRecord
        ): MotoPurchaseHistoryRecord {
            // Malformed JSON throws JSONException out of invoke. Missing keys fall back to
            // defaults, so a record without quantity or purchaseTime gets quantity 1 and time 0.
            val json = JSONObject(wrapped.originalJson)

            return MotoPurchaseHistoryRecord(
                wrapped.originalJson,
                wrapped.signature,
                wrapped.skus,
                wrapped.products,
                json.optInt("quantity", 1),
                json.optLong("purchaseTime"),
                json.optString("developerPayload"),
                wrapped.purchaseToken,
            )
        }

        override fun createFromParcel(parcel: Parcel): PurchaseHistoryRecord? {
            // Anything read back that is not a MotoPurchaseHistoryRecord becomes null.
            return parcel.readJson<PurchaseHistoryRecord>() as? MotoPurchaseHistoryRecord
        }

        override fun newArray(size: Int): Array<PurchaseHistoryRecord?> {
            return arrayOfNulls(size)
        }
    }
}
