/*
 * Wraps a user-choice billing result in a Parcelable data class with a transaction token, an
 * optional original transaction id and a product list. The companion builds instances through two
 * invoke overloads: one takes the Google UserChoiceDetails type and the other takes any
 * AlternativeChoiceDetails. Both copy the two strings and convert every product into a
 * MotoAlternativeChoiceDetailsProduct. The object moves through a Parcel with writeJson and
 * readJson, and toString renders it with one Gson shared by the companion.
 */
package com.motorola.billingclient.api.implementation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.AlternativeChoiceDetails
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson
import com.android.billingclient.api.UserChoiceDetails as GoogleAlternativeChoiceDetails

data class MotoAlternativeChoiceDetails(
    @SerializedName("externalTransactionToken")
    override val externalTransactionToken: String,
    @SerializedName("originalExternalTransactionId")
    override val originalExternalTransactionId: String?,
    @SerializedName("products")
    override val products: List<MotoAlternativeChoiceDetailsProduct>
) : AlternativeChoiceDetails {

    override fun describeContents(): Int = 0

    override fun toString(): String {
        // The object is rendered as JSON, and the default Object text is used only if that yields
        // null.
        return gson.toJson(this) ?: super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<AlternativeChoiceDetails> {
        private val gson = Gson()

        operator fun invoke(wrapped: GoogleAlternativeChoiceDetails) = wrapped.run {
            val externalTransactionToken = externalTransactionToken
            val originalExternalTransactionId = originalExternalTransactionId
            // Null entries in the Google product list are dropped before mapping, so [p1, null,
            // p2] becomes a list of two products.
            val products = products.filterNotNull().map {
                MotoAlternativeChoiceDetailsProduct(it)
            }
            MotoAlternativeChoiceDetails(
                externalTransactionToken = externalTransactionToken,
                originalExternalTransactionId = originalExternalTransactionId,
                products = products
            )
        }

        operator fun invoke(details: AlternativeChoiceDetails) = details.run {
            val converterExternalTransactionId = externalTransactionToken
            val converterOriginalExternalTransactionId = originalExternalTransactionId
            // Each product is rebuilt as a new MotoAlternativeChoiceDetailsProduct, even one that
            // already has that class.
            val converterProducts = products.map {
                MotoAlternativeChoiceDetailsProduct(it)
            }
            MotoAlternativeChoiceDetails(
                externalTransactionToken = converterExternalTransactionId,
                originalExternalTransactionId = converterOriginalExternalTransactionId,
                products = converterProducts
            )
        }

        override fun createFromParcel(parcel: Parcel): AlternativeChoiceDetails? {
            // The payload is read as the interface and then narrowed with as?, so a value of any
            // other AlternativeChoiceDetails type comes back as null.
            return parcel.readJson<AlternativeChoiceDetails>() as? MotoAlternativeChoiceDetails
        }

        override fun newArray(size: Int): Array<AlternativeChoiceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
