/*
 * Three price-change states, serialized under their own names. invoke returns the exactly matching
 * constant, or null for null or unmatched input.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import com.google.gson.annotations.SerializedName

enum class PriceChangeState {
    @SerializedName("OUTSTANDING")
    OUTSTANDING,

    @SerializedName("CONFIRMED")
    CONFIRMED,

    @SerializedName("APPLIED")
    APPLIED,
    ;

    companion object {
        operator fun invoke(name: String?) = PriceChangeState.values().associateBy { it.name }[name]
    }
}
