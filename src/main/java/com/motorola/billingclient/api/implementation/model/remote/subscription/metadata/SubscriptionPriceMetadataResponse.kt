/*
 * Turns price metadata into string fields for a response. Amounts, enum names and the renewal date
 * become text, and each one stays null when its source is null.
 */
package com.motorola.billingclient.api.implementation.model.remote.subscription.metadata

import com.motorola.billingclient.api.implementation.model.remote.subscription.SubscriptionResponse
import com.motorola.billingclient.api.implementation.model.subscription.metadata.MotoPriceMetadata

data class SubscriptionPriceMetadataResponse(
    var currency: String? = null,
    var currentPrice: String? = null,
    var renewalPrice: String? = null,
    var priceChangeMode: String? = null,
    var priceChangeState: String? = null,
    var renewalNewPriceChargeTime: String? = null
) {
    /**
     * currency is read without a null check, while the other fields keep their nulls. The
     * renewalDate value is written into renewalNewPriceChargeTime.
     */
    constructor(price: MotoPriceMetadata) : this(
        currency = price.currency.currencyCode,
        currentPrice = price.currentPrice?.toPlainString(),
        renewalPrice = price.renewalPrice?.toPlainString(),
        priceChangeMode = price.priceChangeMode?.name,
        priceChangeState = price.priceChangeState?.name,
        renewalNewPriceChargeTime = price.renewalDate?.let {
            SubscriptionResponse.dateFormat.format(it)
        }
    )
}
