// Parameters of a purchase history query: the product type.
package com.motorola.billingclient.api

import android.os.Parcelable
import com.motorola.billingclient.api.implementation.builder.MotoQueryPurchaseHistoryBuilder
import com.motorola.billingclient.api.implementation.model.MotoPurchaseHistoryParams

interface QueryPurchaseHistoryParams : Parcelable {
    val productType: String

    interface Builder {
        fun setProductType(productType: String): Builder
        fun build(): QueryPurchaseHistoryParams
    }

    /**
     * Kotlin callers write QueryPurchaseHistoryParams("subs"); Java reaches invoke through
     * Companion_2, but calls newBuilder directly thanks to JvmStatic.
     */
    companion object Companion_2 {
        /**
         * Returns the concrete MotoPurchaseHistoryParams, while the Builder's build() is typed as
         * the interface.
         */
        operator fun invoke(productType: String): MotoPurchaseHistoryParams = MotoPurchaseHistoryParams(productType)

        @JvmStatic
        fun newBuilder(): Builder = MotoQueryPurchaseHistoryBuilder()
    }
}
