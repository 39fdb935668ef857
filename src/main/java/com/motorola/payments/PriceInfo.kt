// Price of a subscription as the subscription server reports it.
package com.motorola.payments

data class PriceInfo(
    val currencyCode: String,
    val currentPrice: Float?,
    val renewalPrice: Float?
)
