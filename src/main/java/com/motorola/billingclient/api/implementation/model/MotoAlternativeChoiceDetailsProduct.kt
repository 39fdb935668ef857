/*
 * Represents one product inside a user-choice result as a Parcelable data class with an id, a type
 * and an optional offer token. Two invoke overloads on the companion copy those three fields from
 * either the Google UserChoiceDetails.Product or any AlternativeChoiceDetails.Product. The details
 * class uses these overloads to convert its product list. The whole object is written to and read
 * from a Parcel through writeJson and readJson.
 */
package com.motorola.billingclient.api.implementation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.AlternativeChoiceDetails
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson
import com.android.billingclient.api.UserChoiceDetails as GoogleAlternativeChoiceDetails

data class MotoAlternativeChoiceDetailsProduct(
    @SerializedName("id")
    override val id: String,
    @SerializedName("type")
    override val type: String,
    @SerializedName("offerToken")
    override val offerToken: String?
) : AlternativeChoiceDetails.Product {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<AlternativeChoiceDetails.Product> {
        operator fun invoke(wrapped: GoogleAlternativeChoiceDetails.Product) = wrapped.run {
            MotoAlternativeChoiceDetailsProduct(
                id = id,
                type = type,
                offerToken = offerToken
            )
        }

        /**
         * When given a value that already has this class, this returns an equal but separate
         * instance.
         */
        operator fun invoke(product: AlternativeChoiceDetails.Product) = product.run {
            MotoAlternativeChoiceDetailsProduct(
                id = id,
                type = type,
                offerToken = offerToken
            )
        }

        override fun createFromParcel(parcel: Parcel): AlternativeChoiceDetails.Product? {
            // The as? cast makes this return null when the value read from the Parcel is not this
            // concrete class.
            return parcel.readJson<AlternativeChoiceDetails.Product>() as? MotoAlternativeChoiceDetailsProduct
        }

        override fun newArray(size: Int): Array<AlternativeChoiceDetails.Product?> {
            return arrayOfNulls(size)
        }
    }
}
