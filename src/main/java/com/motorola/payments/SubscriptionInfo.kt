// The subscription state of one billing product, from the subscription server's metadata of its offer.
package com.motorola.payments

import com.motorola.payments.model.State
import com.motorola.payments.model.TimePeriod

data class SubscriptionInfo(
    val subscriptionId: String,
    val period: TimePeriod,
    val startTimeUtcMillis: Long?,
    val expirationTimeUtcMillis: Long?,
    val priceInfo: PriceInfo?,
    val gracePeriodInfo: TrialInfo?,
    val accountHoldInfo: TrialInfo?,
    val subscriptionStatus: State?
)
