/*
 * Links each product kind to two string forms, a remote type and a type, and resolves either form
 * back to its constant.
 */
package com.motorola.billingclient.api.implementation.repository

import com.google.gson.annotations.SerializedName

enum class ProductType(
    @SerializedName("remoteType")
    val remoteType: String,
    @SerializedName("type")
    val type: String
) {
    @SerializedName("CHARGE")
    CHARGE("charge", "inapp"),

    @SerializedName("PLAN")
    PLAN("plan", "subs");

    companion object {
        // Looks the value up by type first, then by remote type
        operator fun invoke(type: String): ProductType? {
            // The type map is checked first, so both "subs" and "plan" give PLAN; unknown or
            // differently cased strings give null.
            return fromType[type] ?: fromRemoteType[type]
        }

        private val fromType = values().associateBy { it.type }
        private val fromRemoteType = values().associateBy { it.remoteType }
    }
}
