/*
 * Carries an optional BillingClientEnvironment as a Parcelable data class and exposes it through
 * the environment property of BillingClientParams. The whole object goes into a Parcel with
 * writeJson and comes back with readJson. toString renders it with a Gson instance shared in the
 * companion.
 */
package com.motorola.billingclient.api.implementation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.motorola.billingclient.api.BillingClientParams
import com.motorola.billingclient.environment.BillingClientEnvironment
import com.motorola.billingclient.parcel.ParcelExtensions.readJson
import com.motorola.billingclient.parcel.ParcelExtensions.writeJson

internal data class MotoBillingClientParams(
    @SerializedName("billingClientEnvironment")
    private val billingClientEnvironment: BillingClientEnvironment?
) : BillingClientParams, Parcelable {

    override val environment: BillingClientEnvironment?
        get() = billingClientEnvironment

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return gson.toJson(this) ?: super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeJson(this)
    }

    companion object CREATOR : Parcelable.Creator<MotoBillingClientParams> {
        private val gson = Gson()

        override fun createFromParcel(parcel: Parcel): MotoBillingClientParams? {
            // The value is read as the BillingClientParams interface and then narrowed, so any
            // other implementation comes back as null.
            return parcel.readJson<BillingClientParams>() as? MotoBillingClientParams
        }

        override fun newArray(size: Int): Array<MotoBillingClientParams?> {
            return arrayOfNulls(size)
        }
    }
}
