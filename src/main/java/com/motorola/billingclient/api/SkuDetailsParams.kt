// Parameters of a legacy SKU details query.
package com.motorola.billingclient.api

import android.os.Parcelable
import com.motorola.billingclient.api.implementation.builder.MotoSkuDetailsParamsBuilder
import com.motorola.billingclient.api.implementation.model.MotoSkuDetailsParams

/**
 * Passed to querySkuDetailsAsync, which converts it to Play Billing's form before querying.
 */
interface SkuDetailsParams : Parcelable {
    val skuType: String
    val skusList: List<String>

    interface Builder {
        fun setSkusList(skusList: List<String>): Builder
        fun setType(type: String): Builder
        fun build(): SkuDetailsParams
    }

    companion object Companion_2 {
        /**
         * SkuDetailsParams("subs", listOf("gold")) builds MotoSkuDetailsParams directly; Java
         * callers use newBuilder() instead.
         */
        operator fun invoke(skuType: String, skusList: List<String>): SkuDetailsParams =
            MotoSkuDetailsParams(skuType, skusList)

        @JvmStatic
        fun newBuilder(): Builder = MotoSkuDetailsParamsBuilder()
    }
}
