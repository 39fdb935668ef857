/*
 * Three kinds of price change, serialized under their own names. invoke looks up a string by exact
 * constant name and gives null for null or unknown input.
 */
package com.motorola.billingclient.api.implementation.model.subscription.metadata

import com.google.gson.annotations.SerializedName

enum class PriceChangeMode {
    @SerializedName("PRICE_DECREASE")
    PRICE_DECREASE,

    @SerializedName("PRICE_INCREASE")
    PRICE_INCREASE,

    @SerializedName("OPT_OUT_PRICE_INCREASE")
    OPT_OUT_PRICE_INCREASE,
    ;

    companion object {
        operator fun invoke(name: String?) = PriceChangeMode.values().associateBy { it.name }[name]
    }
}
