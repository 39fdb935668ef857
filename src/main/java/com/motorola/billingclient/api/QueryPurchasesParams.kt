// Parameters of a purchases query: the product type ("inapp" or "subs").
package com.motorola.billingclient.api

import android.os.Parcelable
import com.motorola.billingclient.api.implementation.model.MotoQueryPurchasesParams

interface QueryPurchasesParams : Parcelable {
    val productType: String

    interface Builder {
        fun setProductType(productType: String): Builder
        fun build(): QueryPurchasesParams
    }

    /**
     * The companion is named CREATOR_2; QueryPurchasesParams("inapp") calls invoke, which returns
     * the interface type.
     */
    companion object CREATOR_2 {
        operator fun invoke(productType: String): QueryPurchasesParams = MotoQueryPurchasesParams(productType)

        /**
         * Delegates to MotoQueryPurchasesParams's own builder, whereas the history params use a
         * separate builder class.
         */
        @JvmStatic
        fun newBuilder(): Builder = MotoQueryPurchasesParams.newBuilder()
    }
}
