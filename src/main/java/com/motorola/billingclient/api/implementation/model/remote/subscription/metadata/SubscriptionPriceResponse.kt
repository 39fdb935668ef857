/*
 * Carries a subscription price as strings mapped by Gson. The secondary constructor flattens a
 * MotoPrice into a currency code, plain-number prices, enum names and a formatted renewal date.
 */
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.google.gson.annotations.SerializedName as FieldName
import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoPrice

data class SubscriptionPriceResponse(
    @FieldName("currency") var currency: String? = null,
    @FieldName("currentPrice") var currentPrice: String? = null,
    @FieldName("renewalPrice") var renewalPrice: String? = null,
    @FieldName("priceChangeMode") var priceChangeMode: String? = null,
    @FieldName("priceChangeState") var priceChangeState: String? = null,
    @FieldName("renewalNewPriceChargeTime") var renewalNewPriceChargeTime: String? = null
) {
    /**
     * Currency is always read as its code, such as USD. Every other source value is null-checked,
     * so a missing price, mode, state or date leaves its string null.
     */
    constructor(price: MotoPrice) : this(
        currency = price.currency.currencyCode,
        currentPrice = price.currentPrice?.toPlainString(),
        renewalPrice = price.renewalPrice?.toPlainString(),
        priceChangeMode = price.priceChangeMode?.name,
        priceChangeState = price.priceChangeState?.name,
        renewalNewPriceChargeTime = price.renewalDate?.let { SubscriptionResponse.dateFormat.format(it) }
    )
}
